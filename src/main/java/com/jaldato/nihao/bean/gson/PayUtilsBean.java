/*
 * A public-field holder with no methods: an int Code, a Msg string and a data object holding a
 * list of panyUnit records, all of whose fields are Strings.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class PayUtilsBean {

    public int Code;
    public String Msg;
    public data Data;
    public class data{
        public List<panyUnit> PayUnit;
        public class panyUnit{
            public String CityId;
            public String PayProjectId;
            public  String ProvinceId;
            public  String PayUnitName;
            public String PayUnitId;
        }
    }
}
