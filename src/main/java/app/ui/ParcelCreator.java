/*
 * Acts as the Parcelable creator for eleven saved-state classes, picking the class by the kind
 * fixed at construction. Kinds 0 to 9 map to specific classes, and any other value maps to
 * CheckableState. Both createFromParcel overloads and newArray use the same mapping, so objects
 * and arrays for one kind agree. Kind 3 is special: it reads a nested parcelable, accepts only
 * null there, and returns the shared SavedStateBase.EMPTY_STATE instead of a new object.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.checkable.CheckableState;
import app.drawer.DrawerState;
import app.layout.LayoutState;
import app.navigation.NavigationState;
import app.pager.PagerState;
import app.savedstate.SavedStateBase;
import app.sheet.SheetState;
import app.tabs.TabState;
import app.textfield.TextFieldState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
        /**
         * All three methods switch on this value, so one creator instance only ever produces one
         * class.
         */
        public final int kind;

        public ParcelCreator(int kind) {
            this.kind = kind;
        }

        /**
         * Used when a class loader is supplied; it is handed to each state constructor, which
         * reads its fields from the parcel with it.
         */
        @Override
        public Object createFromParcel(Parcel source, ClassLoader loader) {
            switch (kind) {
                case 0: {
                    return new WidgetSavedState(source, loader);
                }
                case 1: {
                    return new BarSavedState(source, loader);
                }
                case 2: {
                    return new LayoutState(source, loader);
                }
                case 3: {
                    // For the empty state, the nested parcelable must read as null. Anything else
                    // means the parcel does not hold the empty state, so the method fails with
                    // IllegalStateException rather than return a wrong object.
                    Parcelable superState = source.readParcelable(loader);
                    if (superState != null) {
                        throw new IllegalStateException("superState must be null");
                    }
                    // Returns the shared instance, so the empty state keeps its identity after
                    // unparceling instead of becoming a fresh copy.
                    return SavedStateBase.EMPTY_STATE;
                }
                case 4: {
                    return new PagerState(source, loader);
                }
                case 5: {
                    return new DrawerState(source, loader);
                }
                case 6: {
                    return new SheetState(source, loader);
                }
                case 7: {
                    return new NavigationState(source, loader);
                }
                case 8: {
                    return new TabState(source, loader);
                }
                case 9: {
                    return new TextFieldState(source, loader);
                }
                default: {
                    return new CheckableState(source, loader);
                }
            }
        }

        /**
         * Same mapping as the overload above but with a null loader, which makes readParcelable
         * use the default class loader.
         */
        @Override
        public Object createFromParcel(Parcel source) {
            switch (kind) {
                case 0: {
                    return new WidgetSavedState(source, null);
                }
                case 1: {
                    return new BarSavedState(source, null);
                }
                case 2: {
                    return new LayoutState(source, null);
                }
                case 3: {
                    Parcelable superState = source.readParcelable(null);
                    if (superState != null) {
                        throw new IllegalStateException("superState must be null");
                    }
                    return SavedStateBase.EMPTY_STATE;
                }
                case 4: {
                    return new PagerState(source, null);
                }
                case 5: {
                    return new DrawerState(source, null);
                }
                case 6: {
                    return new SheetState(source, null);
                }
                case 7: {
                    return new NavigationState(source, null);
                }
                case 8: {
                    return new TabState(source, null);
                }
                case 9: {
                    return new TextFieldState(source, null);
                }
                default: {
                    return new CheckableState(source, null);
                }
            }
        }

        /**
         * Element types follow the same mapping; for kind 3 the element type is SavedStateBase
         * itself. A negative size throws NegativeArraySizeException.
         */
        @Override
        public Object[] newArray(int size) {
            switch (kind) {
                case 0: {
                    return new WidgetSavedState[size];
                }
                case 1: {
                    return new BarSavedState[size];
                }
                case 2: {
                    return new LayoutState[size];
                }
                case 3: {
                    return new SavedStateBase[size];
                }
                case 4: {
                    return new PagerState[size];
                }
                case 5: {
                    return new DrawerState[size];
                }
                case 6: {
                    return new SheetState[size];
                }
                case 7: {
                    return new NavigationState[size];
                }
                case 8: {
                    return new TabState[size];
                }
                case 9: {
                    return new TextFieldState[size];
                }
                default: {
                    return new CheckableState[size];
                }
            }
        }
    }
