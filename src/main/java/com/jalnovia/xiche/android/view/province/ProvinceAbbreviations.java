/*
 * Holds a fixed, ordered table from Chinese province-level region names to their one-character
 * abbreviations. It answers whether a string is one of those abbreviations and lists them all. The
 * static block fills the table once, and the LinkedHashMap insertion order sets the order of the
 * list. Access goes through a lazily created singleton, which also builds its list lazily and
 * caches it.
 */
package com.jalnovia.xiche.android.view.province;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ProvinceAbbreviations {

    /**
     * Keys are the full names and values the abbreviations; 33 entries, all with distinct values.
     */
    private static LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    private static ProvinceAbbreviations instance;
    private List<String> mList = null;

    private ProvinceAbbreviations() {

    }

    public static ProvinceAbbreviations getInstance() {
        if (instance == null) {
            instance = new ProvinceAbbreviations();
        }
        return instance;
    }

    static {

        map.put("北京市", "京");
        map.put("天津市", "津");
        map.put("上海市", "沪");
        map.put("重庆市", "渝");

        map.put("黑龙江省", "黑");
        map.put("吉林省", "吉");
        map.put("辽宁省", "辽");
        map.put("山西省", "晋");
        map.put("河北省", "冀");
        map.put("青海省", "青");

        map.put("山东省", "鲁");
        map.put("河南省", "豫");
        map.put("江苏省", "苏");
        map.put("安徽省", "皖");
        map.put("浙江省", "浙");
        map.put("福建省", "闽");
        map.put("江西省", "赣");
        map.put("湖南省", "湘");
        map.put("湖北省", "鄂");
        map.put("广东省", "粤");
        map.put("海南省", "琼");

        map.put("甘肃省", "甘");
        map.put("陕西省", "陕");
        map.put("贵州省", "黔");
        map.put("云南省", "滇");
        map.put("四川省", "川");

        map.put("内蒙古自治区", "蒙");
        map.put("维吾尔自治区", "新");
        map.put("西藏自治区", "藏");
        map.put("宁夏回族自治区", "宁");
        map.put("广西壮族自治区", "桂");
        map.put("香港特别行政区", "港");
        map.put("澳门特别行政区", "澳");

    }

    /**
     * Scans values only, so "京" gives true and "北京市" gives false; a null str throws at equals.
     */
    public boolean isAbbreviation(String str) {
        boolean result = false;
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String province = iterator.next();
            if (str.equals(map.get(province))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public List<String> getAbbreviations() {
        if (mList == null) {
            mList = new ArrayList<String>();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String province = iterator.next();
                mList.add(map.get(province));
            }
        }
        // Returns the cached list itself, so a caller that modifies it changes what later calls
        // see.
        return mList;
    }

}
