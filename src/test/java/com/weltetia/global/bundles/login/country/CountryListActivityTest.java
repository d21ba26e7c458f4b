/*
 * Robolectric tests of the country picker. launch builds the activity through setup and drains the
 * main looper. show hands a JSON map of letter groups to parseCountryList and then posts message 1
 * to the activity's handler. names and headerShown read the resulting adapter. The tests cover the
 * default list and the result returned for a picked row, the order of groups and their headers,
 * the search field with its clear icon, the side-bar jump and the back arrow.
 */
package com.weltetia.global.bundles.login.country;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    private CountryListActivity activity;

    private CountryListActivity launch() {
        // setup() runs the create, start and resume steps. The idle after it runs work posted
        // during startup, so the default list is present before any assertion.
        activity = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void show(String codeList) {
        activity.parseCountryList(codeList);
        // The looper is drained after the message is sent so that the handler has acted before the
        // caller reads the adapter.
        activity.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String names() {
        // Every name is followed by a comma, so an empty adapter gives "" and a single match
        // gives, for example, "Thailand,".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.append(((CountryModel) activity.adapter.getItem(i)).name).append(',');
        }
        return names.toString();
    }

    private boolean headerShown(int position) {
        // Passing null as convertView makes the adapter build a fresh row. A visible R.id.c in
        // that row counts as its group header.
        View row = activity.adapter.getView(position, null, activity.listView);
        return row.findViewById(R.id.c).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListArrivesThenAPickedCountryIsReturned() {
        launch();
        assertEquals(View.GONE, activity.findViewById(R.id.g).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bf).getVisibility());
        assertTrue(activity.searchEditText.isEnabled());
        assertEquals(activity.getString(R.string.e), ((TextView) activity.findViewById(com.weltetia.common.R.id.titleText)).getText().toString());
        assertEquals("China,Japan,Malaysia,Singapore,Thailand,United States,", names());

        ListView list = activity.listView;
        // Position 4 of the default list is Thailand. The result extra "register_country_model"
        // carries its name and the code "66".
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CountryModel picked = shadowOf(activity).getResultIntent().getParcelableExtra("register_country_model");
        assertEquals("Thailand", picked.name);
        assertEquals("66", picked.code);
    }

    @Test
    public void groupsAreSortedWithAtFirstAndHashLastAndHeadedOnce() {
        launch();
        // The groups arrive in the order #, B, @, A but are expected as @, A, B, #, with rows kept
        // in input order within a group (Austria before Australia). Only Australia, at position 2,
        // shares a group with the row above it, so only it has no header.
        show("{\"#\":[{\"Other\":\"999\"},{\"Else\":\"998\"}],\"B\":[{\"Brazil\":\"55\"}],\"@\":[{\"Hot\":\"66\"}],\"A\":[{\"Austria\":\"43\"},{\"Australia\":\"61\"}]}");
        assertEquals("Hot,Austria,Australia,Brazil,Other,Else,", names());
        assertTrue(headerShown(0));
        assertTrue(headerShown(1));
        assertFalse(headerShown(2));
        assertTrue(headerShown(3));
        assertTrue(headerShown(4));
    }

    @Test
    public void searchFiltersByNameOrPinyinPrefix() {
        launch();
        MyEditText search = activity.searchEditText;
        search.setText("land");
        // No looper idle follows setText, so filtering must take effect within the call. "united"
        // finding "United States" shows that case is ignored.
        assertEquals("Thailand,", names());
        search.setText("united");
        assertEquals("United States,", names());
        search.setText("zz");
        assertEquals("", names());
        search.setText("");
        assertEquals(6, activity.adapter.getCount());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseNamesAreFoundByTheirPinyin() {
        launch();
        activity.searchEditText.setText("zhong");
        assertEquals("\u4e2d\u56fd,", names());
    }

    @Test
    public void theSideBarJumpsToTheLetterOrTheNextOneThatHasRows() {
        launch();
        StringBuilder list = new StringBuilder("{");
        // The test builds five groups of 12 rows, named like "A0" to "A11", for A, B, C, E and F.
        // It leaves out D so that the side bar has to skip a letter with no rows.
        for (char letter : new char[]{'A', 'B', 'C', 'E', 'F'}) {
            list.append('"').append(letter).append("\":[");
            for (int i = 0; i < 12; i++) {
                list.append(i == 0 ? "" : ",").append("{\"").append(letter).append(i).append("\":\"").append(i).append("\"}");
            }
            list.append("],");
        }
        show(list.substring(0, list.length() - 1) + "}");
        CountryListSideBar sideBar = activity.findViewById(R.id.bg);
        TextView hint = activity.findViewById(R.id.m);
        hint.setVisibility(View.VISIBLE);

        // The test splits the side bar's height into 26 equal slots, and 3.5/26 is the middle of
        // the fourth slot, D. D has no rows, so the list jumps to E, which starts after three
        // groups of 12, at position 36.
        float letterD = sideBar.getHeight() * 3.5f / 26;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterD, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36, activity.listView.getFirstVisiblePosition());

        // 1.5/26 is the middle of the second slot, B, which starts after the 12 rows of A, at
        // position 12.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, sideBar.getHeight() * 1.5f / 26, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.listView.getFirstVisiblePosition());

        // The hint was made visible beforehand so that the change to INVISIBLE on ACTION_UP can be
        // observed.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, letterD, 0));
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    @Test
    public void theSearchFieldClearIconShowsWithTextAndClearsIt() {
        launch();
        MyEditText search = activity.searchEditText;
        // Index 2 of getCompoundDrawables is the right-hand drawable, which holds the clear icon.
        assertNull(search.getCompoundDrawables()[2]);
        search.setText("land");
        assertNotNull(search.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // The tap lands 2 pixels inside the right edge, where the clear icon is drawn. It empties
        // the field, removes the icon and restores all six rows.
        search.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getWidth() - 2, 5, 0));
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
        assertEquals(6, activity.adapter.getCount());

        search.requestFocus();
        search.setText("land");
        // Once focus moves to the list, the icon is gone even though the field still has text. The
        // same tap then leaves the text in place.
        activity.listView.requestFocus();
        assertFalse(search.hasFocus());
        assertNull(search.getCompoundDrawables()[2]);
        search.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getWidth() - 2, 5, 0));
        assertEquals("without the icon a tap only focuses", "land", search.getText().toString());
    }

    @Test
    public void theBackArrowCloses() {
        launch();
        // The back arrow is expected to finish the activity.
        activity.findViewById(com.weltetia.common.R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
