/*
 * Maps integer sport type codes to display names, icon drawables and on-screen groupings, through
 * one lazily created, process-wide instance. Names come from string resources: a few codes have
 * fixed strings, and the rest are found by building the name "type" plus the code at run time,
 * with a shared fallback string. Icons come from the iconMap table, with a secondary grouping step
 * for codes that have no entry of their own. A second numbering, the display slot (0 to 13),
 * drives getDisplayTypes, getIconResId, getTypeLabel and getRelatedTypes, and getCategoryIndex
 * maps a sport code back to its slot. The alternateIcons flag switches between a four-slot and a
 * nine-slot layout and changes how codes are grouped, while getCategories builds and caches a
 * separate four-entry list that ignores the flag.
 */
package com.cylalia.lib_core.common;

import android.content.res.Resources;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mutable state is only the alternateIcons flag and the cached category list. Every array the
 * methods return is built fresh inside the call, so callers can change it without affecting later
 * results. The list from getCategories is the exception, because it is the cached object itself.
 */
public class SportTypeManager {
    /**
     * Declared volatile so that the unlocked read in getInstance can never see a reference to an
     * object whose construction has not finished.
     */
    private static volatile SportTypeManager instance;

    /**
     * Starts as false. getIconResId, getDisplayTypes, getRelatedTypes, getCategoryIndex and
     * canonicalType all read it, so all five switch layouts together whenever setAlternateIcons
     * changes it.
     */
    private boolean alternateIcons;           // 替代图标模式
    /**
     * Null until the first getCategories call, and null again after clearCategories. Each element
     * is a Pair of a label string and an int[] of sport codes.
     */
    private List categories;   // 缓存分类列表

    /**
     * 运动类型到图标资源的映射
     */
    private final Map iconMap = MapUtils.ofEntries(new Map.Entry[]{
            MapEntries.entry(-1, R.drawable.st_sport_tab_0),
            MapEntries.entry(0, R.drawable.st_sport_tab_10000),
            MapEntries.entry(1, R.drawable.st_sport_tab_1_21_44),
            MapEntries.entry(2, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(3, R.drawable.st_sport_tab_3),
            MapEntries.entry(4, R.drawable.st_sport_tab_4_58),
            MapEntries.entry(5, R.drawable.st_sport_tab_5_47_60),
            MapEntries.entry(6, R.drawable.st_sport_tab_6),
            MapEntries.entry(7, R.drawable.st_sport_tab_7),
            MapEntries.entry(8, R.drawable.st_sport_tab_8_195),
            MapEntries.entry(9, R.drawable.st_sport_tab_9_131),
            MapEntries.entry(10, R.drawable.st_sport_tab_10_123),
            MapEntries.entry(11, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(12, R.drawable.st_sport_tab_12_170_171),
            MapEntries.entry(13, R.drawable.st_sport_tab_13),
            MapEntries.entry(14, R.drawable.st_sport_tab_14_86),
            MapEntries.entry(15, R.drawable.st_sport_tab_15_132),
            MapEntries.entry(16, R.drawable.st_sport_tab_16_130),
            MapEntries.entry(17, R.drawable.st_sport_tab_17_121),
            MapEntries.entry(18, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(19, R.drawable.st_sport_tab_19),
            MapEntries.entry(20, R.drawable.st_sport_tab_20_51_73),
            MapEntries.entry(21, R.drawable.st_sport_tab_21),
            MapEntries.entry(22, R.drawable.st_sport_tab_22_84),
            MapEntries.entry(23, R.drawable.st_sport_tab_23_69),
            MapEntries.entry(24, R.drawable.st_sport_tab_24_78_88),
            MapEntries.entry(25, R.drawable.st_sport_tab_25),
            MapEntries.entry(26, R.drawable.st_sport_tab_26_126),
            MapEntries.entry(27, R.drawable.st_sport_tab_27_128),
            MapEntries.entry(28, R.drawable.st_sport_tab_28_129),
            MapEntries.entry(29, R.drawable.st_sport_tab_29),
            MapEntries.entry(30, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(31, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(32, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(35, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(43, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(44, R.drawable.st_sport_tab_1_21_44),
            MapEntries.entry(47, R.drawable.st_sport_tab_5_47_60),
            MapEntries.entry(49, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(50, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(52, R.drawable.st_sport_tab_52),
            MapEntries.entry(54, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(55, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(57, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(59, R.drawable.st_sport_tab_59),
            MapEntries.entry(60, R.drawable.st_sport_tab_5_47_60),
            MapEntries.entry(61, R.drawable.st_sport_tab_61),
            MapEntries.entry(64, R.drawable.st_sport_tab_64),
            MapEntries.entry(65, R.drawable.st_sport_tab_65),
            MapEntries.entry(66, R.drawable.st_sport_tab_66),
            MapEntries.entry(69, R.drawable.st_sport_tab_23_69),
            MapEntries.entry(70, R.drawable.st_sport_tab_70),
            MapEntries.entry(71, R.drawable.st_sport_tab_71),
            MapEntries.entry(72, R.drawable.st_sport_tab_72),
            MapEntries.entry(73, R.drawable.st_sport_tab_20_51_73),
            MapEntries.entry(77, R.drawable.st_sport_tab_77),
            MapEntries.entry(78, R.drawable.st_sport_tab_24_78_88),
            MapEntries.entry(80, R.drawable.st_sport_tab_80),
            MapEntries.entry(81, R.drawable.st_sport_tab_81),
            MapEntries.entry(82, R.drawable.st_sport_tab_82),
            MapEntries.entry(83, R.drawable.st_sport_tab_83),
            MapEntries.entry(84, R.drawable.st_sport_tab_22_84),
            MapEntries.entry(85, R.drawable.st_sport_tab_85),
            MapEntries.entry(86, R.drawable.st_sport_tab_14_86),
            MapEntries.entry(87, R.drawable.st_sport_tab_87),
            MapEntries.entry(88, R.drawable.st_sport_tab_24_78_88),
            MapEntries.entry(89, R.drawable.st_sport_tab_89),
            MapEntries.entry(90, R.drawable.st_sport_tab_90),
            MapEntries.entry(91, R.drawable.st_sport_tab_91),
            MapEntries.entry(92, R.drawable.st_sport_tab_92),
            MapEntries.entry(93, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(94, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(95, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(96, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(97, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(98, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(99, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(100, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(101, R.drawable.st_sport_tab_101),
            MapEntries.entry(102, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(103, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(104, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(105, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(106, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(107, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(108, R.drawable.st_sport_tab_35_105),
            MapEntries.entry(109, R.drawable.st_sport_tab_109),
            MapEntries.entry(110, R.drawable.st_sport_tab_110),
            MapEntries.entry(111, R.drawable.st_sport_tab_111),
            MapEntries.entry(112, R.drawable.st_sport_tab_112),
            MapEntries.entry(113, R.drawable.st_sport_tab_113),
            MapEntries.entry(114, R.drawable.st_sport_tab_114),
            MapEntries.entry(115, R.drawable.st_sport_tab_115),
            MapEntries.entry(116, R.drawable.st_sport_tab_116),
            MapEntries.entry(120, R.drawable.st_sport_tab_120),
            MapEntries.entry(121, R.drawable.st_sport_tab_17_121),
            MapEntries.entry(122, R.drawable.st_sport_tab_122),
            MapEntries.entry(123, R.drawable.st_sport_tab_10_123),
            MapEntries.entry(124, R.drawable.st_sport_tab_124),
            MapEntries.entry(125, R.drawable.st_sport_tab_125),
            MapEntries.entry(126, R.drawable.st_sport_tab_26_126),
            MapEntries.entry(127, R.drawable.st_sport_tab_127),
            MapEntries.entry(128, R.drawable.st_sport_tab_27_128),
            MapEntries.entry(129, R.drawable.st_sport_tab_28_129),
            MapEntries.entry(131, R.drawable.st_sport_tab_9_131),
            MapEntries.entry(132, R.drawable.st_sport_tab_15_132),
            MapEntries.entry(133, R.drawable.st_sport_tab_133),
            MapEntries.entry(134, R.drawable.st_sport_tab_134),
            MapEntries.entry(136, R.drawable.st_sport_tab_136),
            MapEntries.entry(137, R.drawable.st_sport_tab_137),
            MapEntries.entry(138, R.drawable.st_sport_tab_138),
            MapEntries.entry(139, R.drawable.st_sport_tab_139),
            MapEntries.entry(141, R.drawable.st_sport_tab_141),
            MapEntries.entry(142, R.drawable.st_sport_tab_142),
            MapEntries.entry(143, R.drawable.st_sport_tab_143),
            MapEntries.entry(144, R.drawable.st_sport_tab_144),
            MapEntries.entry(146, R.drawable.st_sport_tab_146),
            MapEntries.entry(148, R.drawable.st_sport_tab_148),
            MapEntries.entry(149, R.drawable.st_sport_tab_149),
            MapEntries.entry(150, R.drawable.st_sport_tab_150),
            MapEntries.entry(152, R.drawable.st_sport_tab_152),
            MapEntries.entry(157, R.drawable.st_sport_tab_157),
            MapEntries.entry(162, R.drawable.st_sport_tab_162),
            MapEntries.entry(164, R.drawable.st_sport_tab_164),
            MapEntries.entry(165, R.drawable.st_sport_tab_165),
            MapEntries.entry(166, R.drawable.st_sport_tab_166),
            MapEntries.entry(167, R.drawable.st_sport_tab_167),
            MapEntries.entry(172, R.drawable.st_sport_tab_172),
            MapEntries.entry(177, R.drawable.st_sport_tab_177),
            MapEntries.entry(178, R.drawable.st_sport_tab_178),
            MapEntries.entry(185, R.drawable.st_sport_tab_185),
            MapEntries.entry(193, R.drawable.st_sport_tab_193_216_218),
            MapEntries.entry(195, R.drawable.st_sport_tab_8_195),
            MapEntries.entry(196, R.drawable.st_sport_tab_196),
            MapEntries.entry(198, R.drawable.st_sport_tab_198),
            MapEntries.entry(202, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(203, R.drawable.st_sport_tab_203),
            MapEntries.entry(204, R.drawable.st_sport_tab_204),
            MapEntries.entry(205, R.drawable.st_sport_tab_205),
            MapEntries.entry(207, R.drawable.st_sport_tab_207),
            MapEntries.entry(212, R.drawable.st_sport_tab_212),
            MapEntries.entry(213, R.drawable.st_sport_tab_213),
            MapEntries.entry(214, R.drawable.st_sport_tab_214),
            MapEntries.entry(216, R.drawable.st_sport_tab_193_216_218),
            MapEntries.entry(217, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(210, R.drawable.st_sport_tab_210),
            MapEntries.entry(215, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(218, R.drawable.st_sport_tab_193_216_218),
            MapEntries.entry(219, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(220, R.drawable.st_sport_tab_2_30_43_49_219_220),
            MapEntries.entry(221, R.drawable.st_sport_tab_11_31_50_202_217_221),
            MapEntries.entry(222, R.drawable.st_sport_tab_18_32_54_55_57_215_222),
            MapEntries.entry(223, R.drawable.st_sport_tab_223),
            MapEntries.entry(224, R.drawable.st_sport_tab_224),
            MapEntries.entry(225, R.drawable.st_sport_tab_225),
            MapEntries.entry(226, R.drawable.st_sport_tab_226),
            MapEntries.entry(227, R.drawable.st_sport_tab_227),
            MapEntries.entry(228, R.drawable.st_sport_tab_228),
            MapEntries.entry(229, R.drawable.st_sport_tab_229),
            MapEntries.entry(230, R.drawable.st_sport_tab_230),
            MapEntries.entry(231, R.drawable.st_sport_tab_231),
            MapEntries.entry(232, R.drawable.st_sport_tab_232),
            MapEntries.entry(233, R.drawable.st_sport_tab_233),
            MapEntries.entry(234, R.drawable.st_sport_tab_234),
            MapEntries.entry(235, R.drawable.st_sport_tab_235),
            MapEntries.entry(236, R.drawable.st_sport_tab_236),
            MapEntries.entry(237, R.drawable.st_sport_tab_210),
            MapEntries.entry(238, R.drawable.st_sport_tab_210),
            MapEntries.entry(239, R.drawable.st_sport_tab_210),
            MapEntries.entry(240, R.drawable.st_sport_tab_210),
            MapEntries.entry(241, R.drawable.st_sport_tab_210),
            MapEntries.entry(242, R.drawable.st_sport_tab_210),
            MapEntries.entry(243, R.drawable.st_sport_tab_10000),
            MapEntries.entry(244, R.drawable.st_sport_tab_244),
            MapEntries.entry(245, R.drawable.st_sport_tab_245),
            MapEntries.entry(246, R.drawable.st_sport_tab_246),
            MapEntries.entry(247, R.drawable.st_sport_tab_247),
            MapEntries.entry(248, R.drawable.st_sport_tab_248),
            MapEntries.entry(249, R.drawable.st_sport_tab_249),
            MapEntries.entry(250, R.drawable.st_sport_tab_250),
            MapEntries.entry(251, R.drawable.st_sport_tab_251),
            MapEntries.entry(252, R.drawable.st_sport_tab_252),
            MapEntries.entry(253, R.drawable.st_sport_tab_253),
            MapEntries.entry(254, R.drawable.st_sport_tab_254),
            MapEntries.entry(255, R.drawable.st_sport_tab_255),
            MapEntries.entry(256, R.drawable.st_sport_tab_256),
            MapEntries.entry(257, R.drawable.st_sport_tab_257),
            MapEntries.entry(258, R.drawable.st_sport_tab_258),
            MapEntries.entry(259, R.drawable.st_sport_tab_259),
            MapEntries.entry(260, R.drawable.st_sport_tab_260),
            MapEntries.entry(261, R.drawable.st_sport_tab_261),
            MapEntries.entry(262, R.drawable.st_sport_tab_262),
            MapEntries.entry(263, R.drawable.st_sport_tab_263),
            MapEntries.entry(264, R.drawable.st_sport_tab_264),
            MapEntries.entry(265, R.drawable.st_sport_tab_265),
            MapEntries.entry(266, R.drawable.st_sport_tab_266),
            MapEntries.entry(267, R.drawable.st_sport_tab_267),
            MapEntries.entry(268, R.drawable.st_sport_tab_268),
            MapEntries.entry(269, R.drawable.st_sport_tab_269),
            MapEntries.entry(270, R.drawable.st_sport_tab_270),
            MapEntries.entry(271, R.drawable.st_sport_tab_271),
            MapEntries.entry(272, R.drawable.st_sport_tab_272),
            MapEntries.entry(273, R.drawable.st_sport_tab_273),
            MapEntries.entry(274, R.drawable.st_sport_tab_274),
            MapEntries.entry(275, R.drawable.st_sport_tab_275),
    });

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private SportTypeManager() {}

    /**
     * Double-checked lazy creation. The first null test runs without the lock, so once the
     * instance exists every later call returns without synchronizing.
     */
    public static SportTypeManager getInstance() {
        if (instance == null) {
            synchronized (SportTypeManager.class) {
                // Checks again under the lock, because another thread may have created the
                // instance between the first test and taking the lock; without this check, two
                // threads could each build one.
                if (instance == null) {
                    instance = new SportTypeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fallback grouping that only getIcon uses, and only when a code has no iconMap entry of its
     * own. It maps a code to a sibling code and returns any other code unchanged. Example: 58 has
     * no key, so getIcon(58) looks up getType(58) = 4 and gets the drawable stored under 4.
     */
    private int getType(int type) {
        if (type == 43 || type == 2 || type == 5 || type == 47) return 2;
        if (type == 58 || type == 4) return 4;
        if (type == 1 || type == 59) return 1;
        if (type == 26 || type == 126) return 26;
        if (type == 14 || type == 86) return 14;
        if (type == 17 || type == 121) return 17;
        if (type == 10 || type == 123) return 10;
        return type;
    }

    /**
     * Drops the cached category list so that the next getCategories call rebuilds it and reads its
     * label strings from resources again. The list is emptied before the field is set to null, so
     * a caller still holding the old reference also sees it empty. Does nothing when no list has
     * been built.
     */
    public void clearCategories() {
        if (categories != null) {
            categories.clear();
            categories = null;
        }
    }

    /**
     * 获取运动类型名称
     */
    public String getTypeName(int type) {
        // Reads resources from the application singleton at call time. Codes 2, 7 and 203 get
        // dedicated strings, so their text can differ from what lookupTypeName would give for the
        // same code.
        Resources resources = MyApp.getInstance().getResources();
        // 特殊处理类型2-表示跑步
        if (type == 2) {
            return resources.getString(R.string.string_run);
        }
        // 特殊处理类型7-表示马拉松
        if (type == 7) {
            return resources.getString(R.string.app_marathon);
        }
        // 特殊处理类型203-表示户外步行
        if (type == 203) {
            return resources.getString(R.string.app_outdoor_walk);
        }
        // Example: getTypeName(65) returns the string resource named "type65", or the type0 string
        // if that resource does not exist.
        return lookupTypeName(type);
    }

    /**
     * 规范化运动类型（在支持列表或分类中则返回原类型，否则返回243）
     */
    public int normalizeType(int type) {
        // These codes are accepted before the category list is consulted. None of them appears in
        // any getCategories array, so without this check each would become 243.
        int[] validTypes = {1, 2, 4, 11, 193, 164};
        for (int validType : validTypes) {
            if (validType == type) {
                return type;
            }
        }
        // Calling getCategories here builds the cache if it is still empty. Example: 59 is in the
        // first category and comes back unchanged, and 58 matches nothing and becomes 243. Because
        // 243 is listed in the last category, normalizing an already normalized code returns it
        // unchanged.
        for (Pair p : (List<Pair>) getCategories()) {
            // Each second value is the int[] stored by getCategories. If a caller puts an entry of
            // another shape into the cached list, this cast throws ClassCastException.
            int[] innerArray = (int[]) p.getSecond();
            for (int innerItem : innerArray) {
                if (innerItem == type) {
                    return type;
                }
            }
        }
        return 243; // 其他运动
    }

    /**
     * 获取运动类型图标资源
     */
    public Map getIconMap() {
        // Returns the field itself, not a copy, so callers read the same table that getIcon uses.
        return this.iconMap;
    }

    /**
     * The code's own entry always wins, and the getType sibling is tried only when that entry is
     * missing. Returns null when both lookups miss, for example 300: getType(300) is 300 and the
     * table has no such key.
     */
    public Integer getIcon(int type) {
        Integer iconId = (Integer) this.iconMap.get(type);
        if (iconId == null) {
            return (Integer) this.iconMap.get(getType(type));
        } else {
            return iconId;
        }
    }

    /**
     * Finds a string resource by name at run time, so adding a string named "type" plus the code
     * gives that code a name without any change to this class.
     */
    public String lookupTypeName(int type) {
        String name = "type" + type;
        Resources resources = MyApp.getInstance().getResources();
        // getIdentifier returns 0 when the package has no string resource with that name.
        int id = resources.getIdentifier(name, "string", MyApp.getInstance().getPackageName());
        if (id != 0) {
            return resources.getString(id);
        }
        // Every code without its own named string shares the type0 text.
        return resources.getString(R.string.type0);

    }

    /**
     * Takes a display slot from getDisplayTypes, not a sport code. Slots 0 to 2 share one icon.
     * The two modes differ only for slots 0 to 5, and slots 6 to 13 return the same drawables in
     * both. Any other slot returns 0, which is not a valid resource id, so callers need to check
     * for it before loading a drawable.
     */
    public int getIconResId(int type) {
        if (alternateIcons) {
            // In alternate mode every slot uses a drawable from the st_sport_tab set that iconMap
            // also uses.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    return R.drawable.st_sport_tab_2_30_43_49_219_220;
                case 3:
                    return R.drawable.st_sport_tab_1_21_44;
                case 4:
                    return R.drawable.st_sport_tab_4_58;
                case 5:
                    return R.drawable.st_sport_tab_11_31_50_202_217_221;
                case 6:
                    return R.drawable.st_sport_tab_59;
                case 7:
                    return R.drawable.st_sport_tab_5_47_60;
                case 8:
                    return R.drawable.st_sport_tab_7;
                case 9:
                    return R.drawable.st_sport_tab_203;
                case 10:
                    return R.drawable.st_sport_tab_65;
                case 11:
                    return R.drawable.st_sport_tab_12_170_171;
                case 12:
                    return R.drawable.st_sport_tab_18_32_54_55_57_215_222;
                case 13:
                    return R.drawable.st_sport_tab_164;
                default:
                    return 0;
            }
        } else {
            // Default mode uses the sp_sport drawables for slots 0 to 5 and the same tab drawables
            // as alternate mode for the rest.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    return R.drawable.sp_sport_run;
                case 3:
                    return R.drawable.sp_sport_walk;
                case 4:
                    return R.drawable.sp_sport_climb;
                case 5:
                    return R.drawable.sp_sport_cycle;
                case 6:
                    return R.drawable.st_sport_tab_59;
                case 7:
                    return R.drawable.st_sport_tab_5_47_60;
                case 8:
                    return R.drawable.st_sport_tab_7;
                case 9:
                    return R.drawable.st_sport_tab_203;
                case 10:
                    return R.drawable.st_sport_tab_65;
                case 11:
                    return R.drawable.st_sport_tab_12_170_171;
                case 12:
                    return R.drawable.st_sport_tab_18_32_54_55_57_215_222;
                case 13:
                    return R.drawable.st_sport_tab_164;
                default:
                    return 0;
            }
        }
    }

    /**
     * Returns slot numbers in display order, each one understood by getIconResId, getTypeLabel and
     * getRelatedTypes. Alternate mode lists nine slots, with slot 4 placed near the end, and
     * default mode lists four. Neither mode lists slots 1, 2, 10, 11 or 12, although the other
     * methods still handle them.
     */
    public int[] getDisplayTypes() {
        if (alternateIcons) {
            return new int[]{0, 3, 5, 6, 7, 8, 9, 4, 13};
        } else {
            return new int[]{0, 3, 5, 4};
        }
    }

    /**
     * Labels do not depend on alternateIcons. Some slots use fixed strings and others reuse a
     * sport code's name. For example, slot 6 is lookupTypeName(59), and slot 9 is
     * lookupTypeName(203) rather than getTypeName(203), so slot 9 does not get the special string
     * that getTypeName gives 203. Slots without a case return null.
     */
    public String getTypeLabel(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                return AppUtils.getString(R.string.string_run);
            case 3:
                return AppUtils.getString(R.string.string_walk);
            case 4:
                return lookupTypeName(4);
            case 5:
                return AppUtils.getString(R.string.string_cycling);
            case 6:
                return lookupTypeName(59);
            case 7:
                return lookupTypeName(5);
            case 8:
                return AppUtils.getString(R.string.app_marathon);
            case 9:
                return lookupTypeName(203);
            case 10:
                return lookupTypeName(65);
            case 11:
                return lookupTypeName(12);
            case 12:
                return lookupTypeName(18);
            case 13:
                return AppUtils.getString(R.string.app_skiing);
            default:
                return null;
        }
    }

    /**
     * Expands a slot into the sport codes it covers. getCategoryIndex is its inverse: for every
     * code listed here, it returns the slot whose array holds that code. Default mode puts 5 and
     * 47 in the slot 0/2 group and 59 in slot 3, while alternate mode gives them slots 7 and 6.
     */
    public int[] getRelatedTypes(int type) {
        if (alternateIcons) {
            switch (type) {
                case 0:
                case 2:
                    return new int[]{2, 43, 49};
                case 1:
                    return new int[]{3, 45};
                case 3:
                    return new int[]{1, 48, 44, 21, 46};
                case 4:
                    return new int[]{4, 58};
                case 5:
                    return new int[]{11, 20, 50, 51, 52, 53};
                case 6:
                    return new int[]{59};
                case 7:
                    return new int[]{5, 47, 60};
                case 8:
                    return new int[]{7};
                case 9:
                    return new int[]{203};
                case 10:
                    return new int[]{65};
                case 11:
                    return new int[]{12, 170, 171, 230};
                case 12:
                    return new int[]{18, 32, 54, 55, 56, 57, 208, 222, 274};
                case 13:
                    return new int[]{164, 165, 166, 167, 168};
                default:
                    // Any slot without a case falls back to the same single code 2, including
                    // numbers outside 0 to 13.
                    return new int[]{2};
            }
        } else {
            switch (type) {
                case 0:
                case 2:
                    return new int[]{2, 5, 43, 47, 49};
                case 1:
                    return new int[]{3, 45};
                case 3:
                    return new int[]{1, 59, 48, 44, 21, 46};
                case 4:
                    return new int[]{4, 58};
                case 5:
                    return new int[]{11, 20, 50, 51, 52, 53};
                // In default mode, slots 6 to 13 also land here and return {2}.
                default:
                    return new int[]{2};
            }
        }
    }

    /**
     * Example: code 47 gives slot 2 in default mode and slot 7 in alternate mode. The shared group
     * of 2 returns slot 2 rather than 0, even though both slots expand to the same array.
     */
    public int getCategoryIndex(int type) {
        if (alternateIcons) {
            if (type == 43 || type == 2 || type == 49) return 2;
            if (type == 3 || type == 45) return 1;
            if (type == 58 || type == 4) return 4;
            if (type == 1 || type == 48 || type == 44 || type == 21 || type == 46) return 3;
            if (type == 11 || type == 20 || type == 50 || type == 51 || type == 52 || type == 53)
                return 5;
            if (type == 59) return 6;
            if (type == 5 || type == 47 || type == 60) return 7;
            if (type == 7) return 8;
            if (type == 203) return 9;
            if (type == 65) return 10;
            if (type == 12 || type == 170 || type == 171 || type == 230) return 11;
            if (type == 164 || type == 165 || type == 166 || type == 167 || type == 168)
                return 13;
            if (type == 18 || type == 32 || type == 54 || type == 55 || type == 56 || type == 57
                    || type == 208 || type == 222 || type == 274) return 12;
        } else {
            if (type == 43 || type == 2 || type == 5 || type == 47 || type == 49) return 2;
            if (type == 3 || type == 45) return 1;
            if (type == 58 || type == 4) return 4;
            if (type == 1 || type == 59 || type == 48 || type == 44 || type == 21 || type == 46)
                return 3;
            if (type == 11 || type == 20 || type == 50 || type == 51 || type == 52 || type == 53)
                return 5;
        }
        // Reached by any code the active branch does not list, such as 300. getRelatedTypes and
        // getIconResId treat slot 0 the same as slots 1 and 2.
        return 0;
    }

    /**
     * Builds a new array on every call. It contains repeats (66, 47, 50, 52 and 202 each appear
     * twice), so callers cannot rely on the values being distinct or on the length as a count of
     * codes.
     */
    public Integer[] getExtraTypes() {
        return new Integer[]{Integer.valueOf(66), Integer.valueOf(48), Integer.valueOf(58),
                Integer.valueOf(61), Integer.valueOf(47), Integer.valueOf(1), Integer.valueOf(2),
                Integer.valueOf(3), Integer.valueOf(43), Integer.valueOf(59), Integer.valueOf(64),
                Integer.valueOf(53), Integer.valueOf(67), Integer.valueOf(50), Integer.valueOf(202),
                Integer.valueOf(68), Integer.valueOf(173), Integer.valueOf(174), Integer.valueOf(164),
                Integer.valueOf(165), Integer.valueOf(166), Integer.valueOf(167), Integer.valueOf(168),
                Integer.valueOf(169), Integer.valueOf(170), Integer.valueOf(175),
                Integer.valueOf(176), Integer.valueOf(155), Integer.valueOf(156),
                Integer.valueOf(161), Integer.valueOf(163), Integer.valueOf(154),
                Integer.valueOf(153), Integer.valueOf(197), Integer.valueOf(199),
                Integer.valueOf(193), Integer.valueOf(46), Integer.valueOf(47),
                Integer.valueOf(60), Integer.valueOf(49), Integer.valueOf(50),
                Integer.valueOf(51), Integer.valueOf(52), Integer.valueOf(66),
                Integer.valueOf(5), Integer.valueOf(4), Integer.valueOf(7),
                Integer.valueOf(203), Integer.valueOf(223), Integer.valueOf(11),
                Integer.valueOf(217), Integer.valueOf(221),
                Integer.valueOf(52), Integer.valueOf(202)};
    }

    /**
     * Built once and cached. Labels are read when the list is built and keep that text until
     * clearCategories forces a rebuild. The returned list is the cached object, so any change a
     * caller makes persists and is seen by normalizeType.
     */
    public List getCategories() {
        if (categories == null) {
            categories = new ArrayList();
            categories.add(new Pair(AppUtils.getString(R.string.app_outdoor_running_category),
                    new int[]{59, 47, 7, 223, 203}));
            categories.add(new Pair(AppUtils.getString(R.string.app_skiing),
                    new int[]{165, 167}));
            categories.add(new Pair(AppUtils.getString(R.string.app_outdoor_sports),
                    new int[]{226, 227, 228, 66}));
            // 243 is the value normalizeType returns for any unlisted code. Listing it here means
            // that result is accepted as it stands on a second pass.
            categories.add(new Pair(AppUtils.getString(R.string.app_other_sports),
                    new int[]{243}));
        }
        return this.categories;
    }

    /**
     * Collapses related codes to one representative sport code, whereas getCategoryIndex returns a
     * slot. Example: 47 becomes 2 in default mode but 5 in alternate mode, 237 becomes 210 in
     * both, and a code in no group, such as 300, comes back unchanged.
     */
    public int canonicalType(int type) {
        if (alternateIcons) {
            // In alternate mode 59 matches no group and is returned as itself. Default mode folds
            // it into 1.
            if (type == 43 || type == 2 || type == 49) return 2;
            if (type == 3 || type == 45) return 3;
            if (type == 58 || type == 4) return 4;
            if (type == 1 || type == 48 || type == 44 || type == 21 || type == 46) return 1;
            if (type == 11 || type == 20 || type == 50 || type == 51 || type == 52 || type == 53)
                return 11;
            if (type == 26 || type == 126) return 26;
            if (type == 14 || type == 86) return 14;
            if (type == 17 || type == 121) return 17;
            if (type == 10 || type == 123) return 10;
            if (type == 5 || type == 47 || type == 60) return 5;
            if (type == 12 || type == 170 || type == 171 || type == 230) return 12;
            if (type == 164 || type == 165 || type == 166 || type == 167 || type == 168) return 164;
            if (type == 18 || type == 32 || type == 54 || type == 55 || type == 56 || type == 57
                    || type == 208 || type == 222 || type == 274) return 18;
            // The 210 group is the same in both modes and matches iconMap, where 237 to 242 all
            // share the st_sport_tab_210 drawable.
            if (type == 210 || type == 237 || type == 238 || type == 239 ||
                    type == 240 || type == 241 || type == 242) return 210;
        } else {
            // Default mode folds 5 and 47 into 2 and 59 into 1, matching the wider default-mode
            // groups in getRelatedTypes and getCategoryIndex.
            if (type == 43 || type == 2 || type == 5 || type == 47 || type == 49) return 2;
            if (type == 3 || type == 45) return 3;
            if (type == 58 || type == 4) return 4;
            if (type == 1 || type == 59 || type == 48 || type == 44 || type == 21 || type == 46) return 1;
            if (type == 11 || type == 20 || type == 50 || type == 51 || type == 52 || type == 53) return 11;
            // The pairs 26/126, 14/86, 17/121 and 10/123 group exactly as in getType, in both
            // modes.
            if (type == 26 || type == 126) return 26;
            if (type == 14 || type == 86) return 14;
            if (type == 17 || type == 121) return 17;
            if (type == 10 || type == 123) return 10;
            if (type == 210 || type == 237 || type == 238 || type == 239 ||
                    type == 240 || type == 241 || type == 242) return 210;
        }
        return type;
    }

    /**
     * Returns false until setAlternateIcons is first called with true.
     */
    public boolean isAlternateIcons() {
        return this.alternateIcons;
    }

    /**
     * Takes effect on the next call to any mode-dependent method. Nothing is cached per mode, so
     * no rebuild is needed, and the category list stays the same whichever value is set.
     */
    public void setAlternateIcons(boolean alternate) {
        this.alternateIcons = alternate;
    }
}
