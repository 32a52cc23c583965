package org.welrolia.roundedlayout;

public final class R {
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link #rlRoundAsCircle}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundAsCircle
         */
        public static final int RoundedLayout_rlRoundAsCircle = 0;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundBottomLeft}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundBottomLeft
         */
        public static final int RoundedLayout_rlRoundBottomLeft = 1;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundBottomRight}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundBottomRight
         */
        public static final int RoundedLayout_rlRoundBottomRight = 2;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundTopLeft}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundTopLeft
         */
        public static final int RoundedLayout_rlRoundTopLeft = 3;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundTopRight}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundTopRight
         */
        public static final int RoundedLayout_rlRoundTopRight = 4;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundedCornerRadius}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundedCornerRadius
         */
        public static final int RoundedLayout_rlRoundedCornerRadius = 5;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundingBorderColor}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundingBorderColor
         */
        public static final int RoundedLayout_rlRoundingBorderColor = 6;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundingBorderWidth}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundingBorderWidth
         */
        public static final int RoundedLayout_rlRoundingBorderWidth = 7;

        /**
         * <p>This symbol is the offset where the {@link #rlRoundingElevation}
         * attribute's value can be found in the {@link #RoundedLayout} array.
         * @attr name rlRoundingElevation
         */
        public static final int RoundedLayout_rlRoundingElevation = 8;

        /**
         * Attributes that can be used with a RoundedLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundAsCircle org.welrolia.roundedlayout:rlRoundAsCircle}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundBottomLeft org.welrolia.roundedlayout:rlRoundBottomLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundBottomRight org.welrolia.roundedlayout:rlRoundBottomRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundTopLeft org.welrolia.roundedlayout:rlRoundTopLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundTopRight org.welrolia.roundedlayout:rlRoundTopRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundedCornerRadius org.welrolia.roundedlayout:rlRoundedCornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundingBorderColor org.welrolia.roundedlayout:rlRoundingBorderColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundingBorderWidth org.welrolia.roundedlayout:rlRoundingBorderWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedLayout_rlRoundingElevation org.welrolia.roundedlayout:rlRoundingElevation}</code></td><td></td></tr>
         * </table>
         * @see #RoundedLayout_rlRoundAsCircle
         * @see #RoundedLayout_rlRoundBottomLeft
         * @see #RoundedLayout_rlRoundBottomRight
         * @see #RoundedLayout_rlRoundTopLeft
         * @see #RoundedLayout_rlRoundTopRight
         * @see #RoundedLayout_rlRoundedCornerRadius
         * @see #RoundedLayout_rlRoundingBorderColor
         * @see #RoundedLayout_rlRoundingBorderWidth
         * @see #RoundedLayout_rlRoundingElevation
         */
        public static final int[] RoundedLayout = {
                0x7f0401d8, 0x7f0401d9, 0x7f0401da, 0x7f0401db, 
                0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401df, 
                0x7f0401e0
        };
    }
    public static final class attr {
        public static final int rlRoundAsCircle = 0x7f0401d8;
        public static final int rlRoundBottomLeft = 0x7f0401d9;
        public static final int rlRoundBottomRight = 0x7f0401da;
        public static final int rlRoundTopLeft = 0x7f0401db;
        public static final int rlRoundTopRight = 0x7f0401dc;
        public static final int rlRoundedCornerRadius = 0x7f0401dd;
        public static final int rlRoundingBorderColor = 0x7f0401de;
        public static final int rlRoundingBorderWidth = 0x7f0401df;
        public static final int rlRoundingElevation = 0x7f0401e0;
    }
}
