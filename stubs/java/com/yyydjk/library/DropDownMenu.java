// Stand-in for yyydjk DropDownMenu: a LinearLayout with a row of tabs over the content view; tapping a tab opens the
// popup view with the same index over the content (tapping it again, or the dimmed area, closes it). setTabText
// relabels the open tab; closeMenu closes the open popup. Built in code.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int SELECTED = 0xFF3F51B5;
    private static final int UNSELECTED = 0xFF111111;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupHolder;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private int openIndex = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupHolder = new FrameLayout(context);
        popupHolder.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        tabs.clear();
        popups.clear();
        container.removeAllViews();
        popupHolder.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(UNSELECTED);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openIndex == index) {
                        closeMenu();
                    } else {
                        open(index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupHolder.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(popupHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        openIndex = -1;
    }

    private void open(int index) {
        openIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? SELECTED : UNSELECTED);
        }
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        boolean hasPopup = index < popups.size();
        mask.setVisibility(hasPopup ? VISIBLE : GONE);
        popupHolder.setVisibility(hasPopup ? VISIBLE : GONE);
    }

    /** Relabels the open tab. */
    public void setTabText(String text) {
        if (openIndex >= 0 && openIndex < tabs.size()) {
            tabs.get(openIndex).setText(text);
        }
    }

    public void closeMenu() {
        if (openIndex < 0) {
            return;
        }
        if (openIndex < tabs.size()) {
            tabs.get(openIndex).setTextColor(UNSELECTED);
        }
        for (View popup : popups) {
            popup.setVisibility(GONE);
        }
        mask.setVisibility(GONE);
        popupHolder.setVisibility(GONE);
        openIndex = -1;
    }
}
