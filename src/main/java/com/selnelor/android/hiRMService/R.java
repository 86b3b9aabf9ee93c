package com.selnelor.android.hiRMService;

public final class R {
    public static final class attr {
    }
    public static final class layout {
        public static final int activity_black_screen=0x7f020000;
    }
    public static final class string {
        public static final int Mhl_cancle=0x7f030005;
        public static final int Mhl_enter_msg=0x7f030002;
        public static final int Mhl_exit_msg=0x7f030003;
        public static final int Mhl_ok=0x7f030004;
        public static final int Mhl_reminder=0x7f030001;
        public static final int app_name=0x7f030000;
        public static final int clean_storage=0x7f030009;
        public static final int confirm=0x7f030008;
        public static final int low_storage_msg=0x7f030007;
        public static final int low_storage_title=0x7f030006;
    }
}
