package cn.zennevan.www.mvp.model.entity;

import java.util.List;

/**
 * Gson bean for one province of the region picker data: its name and its cities, each with its district names.
 */
public class JsonBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
