package com.melnovia.metincabioglu.socialstatus;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adstandin.InterstitialStandIn;

/**
 * The category menu beside a content area, which shows the six Start pages or the messages of
 * the picked category (FragmentMessages).
 */
public class MainActivity extends Activity {

    /** Messages of the picked category, shown one at a time by FragmentMessages. */
    public static String[] ArrayActiveMessages;
    /** The shown message, which Share and Copy hand on. */
    public static String SendMessage;
    /** Actions since the last ad, counted by FragmentMessages. */
    public static int TotalAction;
    private InterstitialStandIn interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitial = new InterstitialStandIn(this);

        // Literals: MyAdapter compares the titles with == and != against these.
        List<String> groups = Arrays.asList("Start", "English", "Turkish");
        HashMap<String, List<String>> data = new HashMap<String, List<String>>();
        data.put("Start", new ArrayList<String>());
        data.put("English", Arrays.asList(getResources().getStringArray(R.array.english_categories)));
        data.put("Turkish", Arrays.asList(getResources().getStringArray(R.array.turkish_categories)));

        ExpandableListView menu = (ExpandableListView) findViewById(R.id.menu);
        menu.setAdapter(new MyAdapter(this, groups, data));
        menu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (groupPosition == 0) {
                    showStartPages();
                }
                return false;
            }
        });
        menu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Each language's messages array holds one string-array a category, in menu order.
                TypedArray categories = getResources().obtainTypedArray(
                        groupPosition == 1 ? R.array.english_messages : R.array.turkish_messages);
                ArrayActiveMessages = getResources().getStringArray(categories.getResourceId(childPosition, 0));
                categories.recycle();
                SendMessage = ArrayActiveMessages[0];
                // Read when the fragment's view is made, so it is set first.
                FragmentMessages.sMessageCount = " / " + ArrayActiveMessages.length;
                getFragmentManager().beginTransaction().replace(R.id.content, new FragmentMessages()).commit();
                return true;
            }
        });
        showStartPages();
    }

    private void showStartPages() {
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new ImageOneFragment())
                .add(R.id.content, new ImageTwoFragment())
                .add(R.id.content, new ImageThreeFragment())
                .add(R.id.content, new ImageFourFragment())
                .add(R.id.content, new ImageFiveFragment())
                .add(R.id.content, new ImageSixFragment())
                .commit();
    }

    /** The message the message screen opens on: the category's first. */
    public String getMyData() {
        return ArrayActiveMessages[0];
    }

    /** Shows the ad once ten actions have been counted, and starts the count again. */
    public void ReklamGosterArtik() {
        if (TotalAction >= 10) {
            interstitial.show();
            TotalAction = 0;
        }
    }

    public void Share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, SendMessage);
        startActivity(Intent.createChooser(intent, null));
    }

    public void Copy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, SendMessage));
    }
}
