/*
 * Row click handler that passes its CallTypeItem to the delegate's listener; unlike the checkbox
 * handler, it leaves the checked state unchanged.
 */
package unnamed;

import android.view.View;

class CallAndSmsItemClickListener implements View.OnClickListener {

    final CallAndSmsItemDelegate delegate;
    final CallTypeItem item;

    CallAndSmsItemClickListener(CallAndSmsItemDelegate delegate, CallTypeItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        delegate.listener.onItemClick(item);
    }
}
