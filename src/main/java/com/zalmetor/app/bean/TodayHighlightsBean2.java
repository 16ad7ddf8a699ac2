/*
 * Holds one row's goods list, null until filled; getList returns that list itself, not a copy.
 */
package com.zalmetor.app.bean;

import java.util.List;

/**
 * One row of today's highlights: the goods it shows side by side.
 */
public class TodayHighlightsBean2 {

    private List<HaoDanBean> list;

    public List<HaoDanBean> getList() {
        return list;
    }
}
