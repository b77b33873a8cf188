/*
 * Callback that receives a list dialog's outcome: the list and the chosen index.
 */
package com.adapter;

import java.util.List;

public interface IItemSelected {

    public void onItemSelected(List extData, int iItem);
}
