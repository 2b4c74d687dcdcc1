package in.calvirio.naijadiary.common.fresco;

import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSource;

/**
 * A data source supplier whose source can be swapped while a controller keeps using it: the
 * drawee keeps showing the last image until the new source has one. Fresco's own supplier names
 * the swap replaceSupplier; the app calls it setSupplier.
 */
public class RetainingDataSourceSupplier<T> extends com.facebook.datasource.RetainingDataSourceSupplier<T> {

    public void setSupplier(Supplier<DataSource<T>> supplier) {
        replaceSupplier(supplier);
    }
}
