/*
 * Holds a typed response whose Data payload is a list of NationCode elements, stored and returned
 * by reference and printed through List.toString.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

public class ResponseNationCodeBean extends BaseBean<ResponseNationCodeBean.Data> {

    public static class Data {
        /**
         * Null until set, so Data.toString then prints Data{codes=null}.
         */
        private List<NationCode> codes;

        public List<NationCode> getCodes() {
            return codes;
        }

        public void setCodes(List<NationCode> codes) {
            this.codes = codes;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "codes=" + codes +
                    '}';
        }
    }
}
