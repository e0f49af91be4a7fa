/*
 * Click and long-click callbacks for list items, reporting the item's position.
 */
package com.weldeno.flygonetwork.inter;

public interface OnReclerViewClickListener {
    public void onClick(int position);

    public void onLongClick(int position);

}
