/*
 * A public-field holder with no accessors: an int Code, a Msg string and a Data1 that wraps a list
 * of PayProject1 records.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class PayTypeBean {
     public int Code;
     public String Msg;
     public Data1 Data;
    public class  Data1{
       public List<PayProject1> PayProject;

        public class PayProject1{
            public String CityId;
            public String PayProjectId;
            public String PayProjectName;
            public String PayUnitName;
            public String ProvincetId;
        }
    }
      @Override
      public String toString() {
        // Shows Data through its PayProject list, not the Data1 wrapper; a null Data or a null
        // list prints as Data=null.
        return "PayTypeBean{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Data=" + (Data == null ? null : Data.PayProject) +
                '}';
    }
}
