package com.caltedex.bestclockwallpaper;

public final class R {
    public static final class array {
        public static final int FontType=0x7f050004;
        public static final int FontTypeValues=0x7f050005;
        public static final int NumberType=0x7f050002;
        public static final int NumberTypeValues=0x7f050003;
        public static final int TickType=0x7f050000;
        public static final int TickTypeValues=0x7f050001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int digital_clock_x=0x7f060014;
        public static final int dot_radius_2=0x7f060011;
        public static final int dot_radius_4=0x7f060012;
        public static final int dot_radius_6=0x7f060013;
        public static final int hand_corner=0x7f060015;
        public static final int hand_corner_yuz=0x7f060016;
        public static final int paint_for_city=0x7f060006;
        public static final int paint_for_clock_dial_big_center_storek=0x7f060009;
        public static final int paint_for_clock_dial_big_dis_center_storek=0x7f06000a;
        public static final int paint_for_hour_hand_storke=0x7f060001;
        public static final int paint_for_minute_hand_storke=0x7f060002;
        public static final int paint_for_pil_outborder_storek=0x7f06000c;
        public static final int paint_for_pil_storek=0x7f06000b;
        public static final int paint_for_second_hand_storke=0x7f060003;
        public static final int paint_for_text=0x7f060000;
        public static final int paint_for_text_gundeger=0x7f060007;
        public static final int paint_for_text_hour=0x7f060008;
        public static final int paint_for_text_ic_yazi_logo=0x7f060005;
        public static final int paint_for_text_ic_yazi_pil=0x7f060004;
        public static final int pil_dash_1=0x7f06000d;
        public static final int pil_dash_2=0x7f06000e;
        public static final int pil_dash_3=0x7f06000f;
        public static final int pil_dash_4=0x7f060010;
    }
    public static final class drawable {
        public static final int day=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int missed_call=0x7f020002;
        public static final int night=0x7f020003;
        public static final int scricon=0x7f020004;
        public static final int sms=0x7f020005;
    }
    public static final class id {
        public static final int GMT=0x7f0a0005;
        public static final int SEHIR=0x7f0a0004;
        public static final int UID=0x7f0a0006;
        public static final int etArama=0x7f0a0002;
        public static final int lvList=0x7f0a0003;
        public static final int lyHeader=0x7f0a0001;
        public static final int widget42=0x7f0a0000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int listbysearch=0x7f030000;
        public static final int rowcountry=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int author=0x7f070003;
        public static final int desc=0x7f070001;
        public static final int settings=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int clock=0x7f040000;
        public static final int settings=0x7f040001;
    }
}
