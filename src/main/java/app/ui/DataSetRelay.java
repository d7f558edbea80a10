/*
 * Forwards data-set observer callbacks to one of two targets chosen by kind. Kind 0 treats the
 * target as a ListPopup: on a change it shows the popup again only if it is already showing, and
 * on invalidation it dismisses it. Any other kind treats the target as a CursorListAdapter and
 * sets its dataValid flag before notifying the adapter's own observers.
 */
package app.ui;

import android.database.DataSetObserver;

import app.adapter.CursorListAdapter;

public final class DataSetRelay extends DataSetObserver {
        public final int kind;
        public final Object target;

        public DataSetRelay(int kind, Object relay) {
            this.kind = kind;
            target = relay;
        }

        @Override
        public void onChanged() {
            switch (kind) {
                case 0: {
                    ListPopup relay = (ListPopup)target;
                    if (relay.popup.isShowing()) {
                        relay.show();
                    }
                    break;
                }
                default: {
                    CursorListAdapter adapter = (CursorListAdapter)target;
                    // dataValid is set before the notify call, so it already holds the new value
                    // when the adapter's observers run; onInvalidated keeps the same order with
                    // false.
                    adapter.dataValid = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onInvalidated() {
            switch (kind) {
                case 0: {
                    ListPopup relay = (ListPopup)target;
                    relay.dismiss();
                    break;
                }
                default: {
                    CursorListAdapter adapter = (CursorListAdapter)target;
                    adapter.dataValid = false;
                    adapter.notifyDataSetInvalidated();
                }
            }
        }
    }
