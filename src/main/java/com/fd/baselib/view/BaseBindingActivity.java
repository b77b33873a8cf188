package com.fd.baselib.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the VB the subclass is declared with, shows its root and then calls initView, all in
 * onCreate.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingInflater.inflate(getClass(), getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        initView();
    }

    public VB getBinding() {
        return binding;
    }

    public abstract void initView();
}
