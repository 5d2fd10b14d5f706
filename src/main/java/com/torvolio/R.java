package com.torvolio;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ecg_wave_bg_bold_color = 2130968763;
        public static final int ecg_wave_bg_thin_color = 2130968764;
        public static final int ecg_wave_bold_width = 2130968765;
        public static final int ecg_wave_color = 2130968766;
        public static final int ecg_wave_thin_width = 2130968767;
        public static final int ecg_wave_width = 2130968768;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int EcgRealTimeView_ecg_wave_bg_bold_color = 0;
        public static final int EcgRealTimeView_ecg_wave_bg_thin_color = 1;
        public static final int EcgRealTimeView_ecg_wave_bold_width = 2;
        public static final int EcgRealTimeView_ecg_wave_color = 3;
        public static final int EcgRealTimeView_ecg_wave_thin_width = 4;
        public static final int EcgRealTimeView_ecg_wave_width = 5;
        public static final int[] EcgRealTimeView = {2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768};

        private styleable() {
        }
    }
}
