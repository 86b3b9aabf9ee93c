package com.selnelor.android.hiRMService;

public final class R {
	public static final class attr {
	}

	public static final class string {
		public static final int Mhl_enter_msg = 0x7f020002;
		public static final int Mhl_exit_msg = 0x7f020003;
		public static final int Mhl_cancle = 0x7f020005;
		public static final int Mhl_ok = 0x7f020004;
		public static final int Mhl_reminder = 0x7f020001;

		public static final int app_name = 0x7f020000;
	}
}
