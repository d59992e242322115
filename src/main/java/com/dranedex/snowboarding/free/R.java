package com.dranedex.snowboarding.free;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int wallpaper_thumbnail=0x7f020001;
    }
    public static final class id {
        public static final int select_dialog_button=0x7f060000;
        public static final int upgrade_dialog_negative_button=0x7f060002;
        public static final int upgrade_dialog_positive_button=0x7f060001;
    }
    public static final class layout {
        public static final int select_dialog=0x7f030000;
        public static final int upgrade_dialog=0x7f030001;
    }
    public static final class string {
        public static final int board_object_path=0x7f050002;
        public static final int board_txt_path=0x7f05000c;
        public static final int glass_object_path=0x7f050004;
        public static final int head_object_path=0x7f050003;
        public static final int head_txt_path=0x7f05000d;
        public static final int jacket_object_path=0x7f050005;
        public static final int jacket_txt_path=0x7f05000e;
        public static final int moon_object_path=0x7f050009;
        public static final int pants_object_path=0x7f050006;
        public static final int pants_txt_path=0x7f05000f;
        public static final int scene_object_path=0x7f050007;
        public static final int scene_txt_path=0x7f05000a;
        public static final int select_dialog_bottom_text=0x7f050017;
        public static final int select_dialog_button_title=0x7f050019;
        public static final int select_dialog_toast_title=0x7f050018;
        public static final int select_dialog_top_text=0x7f050016;
        public static final int snow_object_path=0x7f050008;
        public static final int snow_txt_path=0x7f05000b;
        public static final int thanks_dialog_button_title=0x7f05001a;
        public static final int thanks_dialog_middle_text=0x7f05001c;
        public static final int thanks_dialog_top_text=0x7f05001b;
        public static final int upgrade_dialog_bottom_text=0x7f050013;
        public static final int upgrade_dialog_features=0x7f050012;
        public static final int upgrade_dialog_negative_button_title=0x7f050015;
        public static final int upgrade_dialog_positive_button_title=0x7f050014;
        public static final int upgrade_dialog_title=0x7f050010;
        public static final int upgrade_dialog_top_text=0x7f050011;
        public static final int wallpaper_descr=0x7f050001;
        public static final int wallpaper_name=0x7f050000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
    }
}
