package com.renvaren.mob.pay;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppTheme_pay = 2131820568;
        public static final int UnionPayActivityTheme = 2131820985;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755066;

        private string() {
        }
    }
}
