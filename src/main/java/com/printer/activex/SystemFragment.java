/*
 * A Fragment subclass that adds no behaviour of its own.
 */
package com.printer.activex;

import android.app.Fragment;

public class SystemFragment extends Fragment {
}
