package com.fd.baselib.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding a base class is declared with. Walks up from the concrete class to the
 * first superclass whose type arguments name a ViewBinding class, so an intermediate generic
 * base (class A<T : ViewBinding> : BaseDialogFragment<T>) is passed over until a subclass gives
 * the binding, and calls that class's static inflate(LayoutInflater, ViewGroup, boolean).
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflate(Class<?> owner, LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        for (Class<?> type = owner; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (VB) ((Class<?>) argument)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, attachToParent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(owner + " names no ViewBinding type argument");
    }
}
