/*
 * Maps layout ids and tags to data-binding classes and lists the library mappers it depends on.
 * Layouts count as known only when layoutIds holds a positive value for their id, and layoutIds is
 * created empty; for a known layout both getDataBinder overloads require a tagged view and then
 * return null.
 */
package doh.health.shield;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so an unknown layout returns null without
        // the view being touched.
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the layout is looked up; only the first view's
        // tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        arrayList.add(new com.ellaria.framework.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return (String) ActivityResultHandler.brIdNames.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag, or one missing from layoutIdMap, gives 0, the value used here for no layout.
        if (tag == null || (num = (Integer) LayoutIdMap.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
