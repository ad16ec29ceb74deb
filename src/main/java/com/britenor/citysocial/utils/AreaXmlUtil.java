package com.britenor.citysocial.utils;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 省市区数据: provinces, their cities and the cities' districts with their administrative division
 * codes as ids, read once from assets/province_data.xml (init, called by the splash screen).
 * <p>
 * Names are matched as given or without their last character when that is 省, 市, 区 or 县, so
 * "深圳" finds 深圳市. A city is looked for in the named province first and then in every
 * province, so a city name also works in the province slot.
 */
public class AreaXmlUtil {

    private static final String DATA_FILE = "province_data.xml";

    private static AreaXmlUtil instance = null;

    private final List<ProvinceModel> provinceData = new ArrayList<>();

    private AreaXmlUtil() {
    }

    /**
     * Loads the area data from the app's assets; later calls keep what is loaded.
     */
    public static synchronized void init(Context context) {
        if (instance != null && !instance.provinceData.isEmpty()) {
            return;
        }
        AreaXmlUtil util = new AreaXmlUtil();
        util.load(context);
        instance = util;
    }

    /**
     * Without init the data is empty: no provinces, and getRegion answers null.
     */
    public static synchronized AreaXmlUtil get() {
        if (instance == null) {
            instance = new AreaXmlUtil();
        }
        return instance;
    }

    private void load(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(DATA_FILE);
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList provinces = document.getDocumentElement().getElementsByTagName("province");
            for (int i = 0; i < provinces.getLength(); i++) {
                Element p = (Element) provinces.item(i);
                ProvinceModel province = new ProvinceModel(p.getAttribute("id"), p.getAttribute("name"));
                NodeList cities = p.getElementsByTagName("city");
                for (int j = 0; j < cities.getLength(); j++) {
                    Element c = (Element) cities.item(j);
                    CityModel city = new CityModel(c.getAttribute("id"), c.getAttribute("name"), c.getAttribute("pinyin"));
                    // A municipality's city carries the province's name: it is written once.
                    String prefix = province.getName().equals(city.getName())
                            ? province.getName() : province.getName() + city.getName();
                    NodeList districts = c.getElementsByTagName("district");
                    for (int k = 0; k < districts.getLength(); k++) {
                        Element d = (Element) districts.item(k);
                        String name = d.getAttribute("name");
                        city.districtList.add(new DistrictModel(d.getAttribute("id"), name, prefix + name));
                    }
                    province.cityList.add(city);
                }
                provinceData.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public List<ProvinceModel> getProvinceData() {
        return Collections.unmodifiableList(provinceData);
    }

    /**
     * The districts of the city, or null when the city is unknown.
     */
    public List<DistrictModel> getRegion(String province, String city) {
        CityModel model = findCity(province, city);
        return model == null ? null : new ArrayList<>(model.getDistrictList());
    }

    /**
     * The id of the district, or null when the province/city/district is unknown.
     */
    public String getDistrictID(String province, String city, String district) {
        CityModel model = findCity(province, city);
        if (model == null) {
            return null;
        }
        for (DistrictModel item : model.getDistrictList()) {
            if (sameName(item.getName(), district)) {
                return item.getId();
            }
        }
        return null;
    }

    /**
     * Every city by its name without 市, ordered by pinyin, with the pinyin's initial as letter.
     */
    public List<ItemModel> getCityAfterSort() {
        List<CityModel> cities = new ArrayList<>();
        for (ProvinceModel province : provinceData) {
            cities.addAll(province.getCityList());
        }
        Collections.sort(cities, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel a, CityModel b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        List<ItemModel> items = new ArrayList<>();
        for (CityModel city : cities) {
            String name = city.getName();
            if (name.length() > 1 && name.endsWith("市")) {
                name = name.substring(0, name.length() - 1);
            }
            String letter = city.pinyin.isEmpty() ? "" : city.pinyin.substring(0, 1).toUpperCase();
            items.add(new ItemModel(name, letter));
        }
        return items;
    }

    private CityModel findCity(String province, String city) {
        if (city == null) {
            return null;
        }
        for (ProvinceModel p : provinceData) {
            if (sameName(p.getName(), province)) {
                for (CityModel c : p.getCityList()) {
                    if (sameName(c.getName(), city)) {
                        return c;
                    }
                }
            }
        }
        for (ProvinceModel p : provinceData) {
            for (CityModel c : p.getCityList()) {
                if (sameName(c.getName(), city)) {
                    return c;
                }
            }
        }
        return null;
    }

    private static boolean sameName(String name, String wanted) {
        if (name == null || wanted == null) {
            return false;
        }
        wanted = wanted.trim();
        return name.equals(wanted) || bare(name).equals(bare(wanted));
    }

    private static String bare(String name) {
        if (name.length() > 1 && "省市区县".indexOf(name.charAt(name.length() - 1)) >= 0) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    public static class ProvinceModel {
        private String id;
        private String name;
        private List<CityModel> cityList = new ArrayList<>();

        ProvinceModel(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityModel> getCityList() {
            return cityList;
        }
    }

    public static class CityModel {
        private String id;
        private String name;
        private String pinyin;
        private List<DistrictModel> districtList = new ArrayList<>();

        CityModel(String id, String name, String pinyin) {
            this.id = id;
            this.name = name;
            this.pinyin = pinyin == null ? "" : pinyin;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictModel> getDistrictList() {
            return districtList;
        }
    }

    public static class DistrictModel {
        private String id;
        private String name;
        private String fullName;

        DistrictModel(String id, String name, String fullName) {
            this.id = id;
            this.name = name;
            this.fullName = fullName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Province, city and district names joined, e.g. 广东省深圳市南山区 (北京市朝阳区 for a
         * municipality).
         */
        public String getFullName() {
            return fullName;
        }
    }

    /**
     * A row of the city list: the city's name and the initial letter it is grouped under.
     */
    public static class ItemModel {
        private String item;
        private String initialLetter;

        ItemModel(String item, String initialLetter) {
            this.item = item;
            this.initialLetter = initialLetter;
        }

        public String getItem() {
            return item;
        }

        public String getInitialLetter() {
            return initialLetter;
        }
    }
}
