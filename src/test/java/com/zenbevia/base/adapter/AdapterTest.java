/*
 * Puts each of the library's RecyclerView adapters into a RecyclerView on a BaseAppActivity and
 * checks the bound rows. Rows are read through a forced measure and layout, clicks go through
 * performClick on those rows, and drawables are compared by resource id. The CommonItemAdapter
 * tests cover icon and divider visibility, single, multiple and normal list modes, check styles
 * and layout style 2. The others cover CommonWrapAdapter's item swap, TitleAdapter's colour styles
 * and launch, and the margins AdapterUtil.dealFirstItem sets at xhdpi.
 */
package com.zenbevia.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.BaseAppActivity;
import com.zenbevia.base.Library;
import com.zenbevia.base.R;
import com.zenbevia.base.activity.ActivityB;
import com.zenbevia.base.beans.CommonItem;
import com.zenbevia.base.beans.Title;
import com.zenbevia.base.utils.AdapterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    private BaseAppActivity activity;
    private RecyclerView list;
    /**
     * Collects "name:checked" for each click in order; it is never cleared within a test, so
     * clicks from earlier adapters stay in it.
     */
    private final List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        Library.start();
        activity = Robolectric.buildActivity(BaseAppActivity.class).setup().get();
        // Every adapter built in a test is set on this same view, replacing the one before.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private View row(int position) {
        // Measuring and laying out at 480 by 800 makes the list apply pending data changes and
        // create the visible rows; a row outside that area comes back null. It runs on every read,
        // so clicks and notifyDataSetChanged are reflected.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CommonItemAdapter items(int layoutStyle, int mode) {
        // The three items cover a name only, a drawable resource icon, and an asset url with a
        // zero resource.
        List<CommonItem> data = new ArrayList<>(Arrays.asList(new CommonItem("plain"),
                new CommonItem("icon", null, R.drawable.icon_more), new CommonItem("url", "file:///android_asset/a.png", 0)));
        CommonItemAdapter adapter = new CommonItemAdapter(activity, data, layoutStyle);
        adapter.setListMode(mode);
        // The listener records the checked state as it stands at the moment of the click.
        adapter.setItemClickListener(item -> clicked.add(item.getName() + ":" + item.isChecked()));
        list.setAdapter(adapter);
        return adapter;
    }

    @Test
    public void commonItemRowsIconsAndChecks() {
        CommonItemAdapter adapter = items(1, ListMode.SINGLE_CHOICE);
        assertEquals("plain", text(row(0), R.id.tvName));
        // Only the item with neither a resource nor a url hides ivIcon.
        assertEquals(View.GONE, row(0).findViewById(R.id.ivIcon).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ivIcon).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.ivIcon).getVisibility());
        // The first row has no divider, and later rows show one.
        assertEquals(View.GONE, row(0).findViewById(R.id.tvDivider).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvDivider).getVisibility());

        row(1).performClick();
        row(2).performClick();
        // In single choice each click reports the clicked item as checked, and checking row 2
        // unchecks row 1, so exactly one item stays checked.
        assertEquals("[icon:true, url:true]", clicked.toString());
        assertEquals(View.GONE, row(1).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(R.drawable.icon_item_check, Library.icon(row(2).findViewById(R.id.ivCheck)));
        assertEquals(1, adapter.getCheckedItems().size());
        assertEquals("url", adapter.getCheckedItems().get(0).getName());
    }

    @Test
    public void commonItemModesStylesAndDividers() {
        CommonItemAdapter multiple = items(1, ListMode.MULTIPLE_CHOICE);
        multiple.setCheckStyle(2);
        row(0).performClick();
        row(1).performClick();
        row(0).performClick();
        // Multiple choice toggles each item: the second click on plain reports false, leaving only
        // icon checked.
        assertEquals("[plain:true, icon:true, plain:false]", clicked.toString());
        assertEquals(R.drawable.icon_item_check_2, Library.icon(row(1).findViewById(R.id.ivCheck)));
        assertEquals("icon", multiple.getCheckedItems().get(0).getName());
        multiple.setShowDivider(false);
        // A divider change needs notifyDataSetChanged before the rows already on screen show it.
        multiple.notifyDataSetChanged();
        assertEquals(View.GONE, row(2).findViewById(R.id.tvDivider).getVisibility());

        CommonItemAdapter normal = items(1, ListMode.NORMAL);
        // In normal mode a click checks nothing.
        row(0).performClick();
        assertEquals(0, normal.getCheckedItems().size());

        // Layout style 2 still has an ivCheck view but hides the divider on row 1, where style 1
        // shows it.
        items(2, ListMode.NORMAL);
        assertNotNull(row(1).findViewById(R.id.ivCheck));
        assertEquals(View.GONE, row(1).findViewById(R.id.tvDivider).getVisibility());
    }

    @Test
    public void wrapAdapterShowsNames() {
        CommonWrapAdapter adapter = new CommonWrapAdapter(activity, Arrays.asList(new CommonItem("a"), new CommonItem("b")));
        list.setAdapter(adapter);
        assertEquals("b", text(row(1), R.id.tvItemName));
        // The new list replaces the old one, so after rebinding only one row remains.
        adapter.setItemList(Arrays.asList(new CommonItem("c")));
        adapter.notifyDataSetChanged();
        assertEquals("c", text(row(0), R.id.tvItemName));
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void titleAdapterStylesAndClick() {
        // The 3 given to Title comes back as the "type" extra of the launch intent.
        TitleAdapter adapter = new TitleAdapter(activity, Arrays.asList(new Title("Open B", ActivityB.class, 3)));
        list.setAdapter(adapter);
        TextView name = row(0).findViewById(R.id.textView);
        assertEquals("Open B", name.getText().toString());
        // The default style is white text on 0xFF673AB7.
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF673AB7"), ((ColorDrawable) name.getBackground()).getColor());

        // Each entry holds a style number, the expected text colour and the expected background
        // colour.
        int[][] styles = {{2, Color.WHITE, 0xFF7E57C2}, {3, 0xFF212121, 0xFFF3E5F5}};
        for (int[] style : styles) {
            adapter.setTitleStyle(style[0]);
            adapter.notifyDataSetChanged();
            name = row(0).findViewById(R.id.textView);
            assertEquals(style[1], name.getCurrentTextColor());
            assertEquals(style[2], ((ColorDrawable) name.getBackground()).getColor());
        }
        // With style 0 and explicit colours, the second argument is the background and the third
        // the text, so BLACK then YELLOW gives yellow text on black.
        adapter.setTitleStyle(0, Color.BLACK, Color.YELLOW);
        adapter.notifyDataSetChanged();
        name = row(0).findViewById(R.id.textView);
        assertEquals(Color.YELLOW, name.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) name.getBackground()).getColor());

        row(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityB.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", 0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dealFirstItemGivesOnlyTheFirstRowTheTopMargin() {
        View first = new View(activity);
        first.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        // The arguments after the position are left 4, top 10, right 6 and bottom 8 dp, which
        // become 8, 20, 12 and 16 px at density 2.
        AdapterUtil.dealFirstItem(first, 0, 4, 10, 6, 8);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
        assertEquals(Arrays.asList(8, 20, 12, 16), Arrays.asList(params.leftMargin, params.topMargin,
                params.rightMargin, params.bottomMargin));
        // The same view is reused, so this only shows that position 1 clears the top margin to 0
        // while the bottom stays at 16.
        AdapterUtil.dealFirstItem(first, 1, 4, 10, 6, 8);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).topMargin);
        assertEquals(16, ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).bottomMargin);
    }
}
