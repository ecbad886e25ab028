package com.drabenix.android.indexablelistview;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f0200a7;
    }
    public static final class id {
        public static final int listview=0x7f0b0109;
    }
    public static final class layout {
        public static final int main=0x7f030045;
    }
    public static final class string {
        public static final int app_name=0x7f06004d;
        public static final int hello=0x7f06004e;
    }
}
