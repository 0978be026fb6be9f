package com.adapter.manager;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int af_icon_0=0x7f020000;
        public static final int af_icon_1=0x7f020001;
        public static final int af_icon_2=0x7f020002;
        public static final int af_icon_3=0x7f020003;
        public static final int af_icon_4=0x7f020004;
        public static final int af_icon_list=0x7f020005;
        public static final int ic_launcher=0x7f020006;
    }
    public static final class id {
        public static final int action_settings=0x7f080013;
        public static final int af_banner=0x7f080009;
        public static final int af_bg1=0x7f080001;
        public static final int af_bg2=0x7f080000;
        public static final int af_close1=0x7f080005;
        public static final int af_close2=0x7f08000a;
        public static final int af_desc=0x7f080007;
        public static final int af_emo=0x7f080003;
        public static final int af_emo_rl=0x7f080004;
        public static final int af_icon=0x7f080002;
        public static final int af_publisher=0x7f080008;
        public static final int af_title=0x7f080006;
        public static final int btnAction=0x7f080012;
        public static final int imageView=0x7f08000c;
        public static final int imageView1=0x7f08000e;
        public static final int imgb=0x7f080011;
        public static final int textView=0x7f08000b;
        public static final int textView1=0x7f080010;
        public static final int title=0x7f08000f;
        public static final int tlayout=0x7f08000d;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int af_notification_type1=0x7f030001;
        public static final int af_notification_type2=0x7f030002;
        public static final int airpush_notify=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
