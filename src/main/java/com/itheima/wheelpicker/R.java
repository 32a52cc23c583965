package com.itheima.wheelpicker;

public final class R {
    public static final class array {
        public static final int WheelArrayDefault = 2130903042;
        public static final int WheelArrayWeek = 2130903043;
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130969314;
        public static final int wheel_curtain = 2130969315;
        public static final int wheel_curtain_color = 2130969316;
        public static final int wheel_curved = 2130969317;
        public static final int wheel_cyclic = 2130969318;
        public static final int wheel_data = 2130969319;
        public static final int wheel_indicator = 2130969320;
        public static final int wheel_indicator_color = 2130969321;
        public static final int wheel_indicator_size = 2130969322;
        public static final int wheel_item_align = 2130969323;
        public static final int wheel_item_space = 2130969324;
        public static final int wheel_item_text_color = 2130969325;
        public static final int wheel_item_text_size = 2130969326;
        public static final int wheel_maximum_width_text = 2130969327;
        public static final int wheel_maximum_width_text_position = 2130969328;
        public static final int wheel_same_width = 2130969329;
        public static final int wheel_selected_item_position = 2130969330;
        public static final int wheel_selected_item_text_color = 2130969331;
        public static final int wheel_visible_item_count = 2130969332;
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;
    }

    public static final class id {
        public static final int center = 2131296406;
        public static final int left = 2131296666;
        public static final int right = 2131296835;
        public static final int wheel_date_picker_day = 2131297059;
        public static final int wheel_date_picker_day_tv = 2131297060;
        public static final int wheel_date_picker_month = 2131297061;
        public static final int wheel_date_picker_month_tv = 2131297062;
        public static final int wheel_date_picker_year = 2131297063;
        public static final int wheel_date_picker_year_tv = 2131297064;
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2131493115;
    }

    public static final class string {
        public static final int Day = 2131689472;
        public static final int Month = 2131689473;
        public static final int Year = 2131689477;
    }

    public static final class styleable {
        public static final int[] WheelPicker;
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;

        static {
            int[] attrs = new int[19];
            attrs[0] = 2130969314;
            attrs[1] = 2130969315;
            attrs[2] = 2130969316;
            attrs[3] = 2130969317;
            attrs[4] = 2130969318;
            attrs[5] = 2130969319;
            attrs[6] = 2130969320;
            attrs[7] = 2130969321;
            attrs[8] = 2130969322;
            attrs[9] = 2130969323;
            attrs[10] = 2130969324;
            attrs[11] = 2130969325;
            attrs[12] = 2130969326;
            attrs[13] = 2130969327;
            attrs[14] = 2130969328;
            attrs[15] = 2130969329;
            attrs[16] = 2130969330;
            attrs[17] = 2130969331;
            attrs[18] = 2130969332;
            WheelPicker = attrs;
        }
    }
}
