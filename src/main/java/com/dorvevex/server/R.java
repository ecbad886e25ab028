package com.dorvevex.server;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a6;
    }
    public static final class id {
        public static final int test_bt=0x7f0b005e;
    }
    public static final class layout {
        public static final int activity_test=0x7f03001c;
    }
    public static final class string {
        public static final int app_name=0x7f06004d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
