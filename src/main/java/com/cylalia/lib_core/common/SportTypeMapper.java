/*
 * Classifies integer sport-type codes in two independent ways through static methods with no
 * shared state. getSportImage picks a mipmap image resource, getType picks a numeric category, and
 * isWalkingType tests membership in a fixed set of eight codes. The groupings line up in places
 * but differ in others. For example, category 1 covers exactly the codes that get the walking or
 * jogging images, while some codes given the ball or on-the-water image fall to category 12.
 * Unlisted codes get the other-sports image and category 12.
 */
package com.cylalia.lib_core.common;

import com.cylalia.lib_core.R;

/**
 * Declared abstract and holding only static methods, so it is used without creating instances.
 */
public abstract class SportTypeMapper {

    /**
     * Each run of fall-through cases shares one return value. A code not listed anywhere reaches
     * the default and gets the other-sports image.
     */
    public static int getSportImage(int type){
        switch(type) {
            // These six codes, together with 0x15 and 0x2E, make up the set that isWalkingType
            // accepts.
            case 0x01 :
            case 0x2C :
            case 0x30 :
            case 0x3B :
            case 0xB0 :
            case 0xCB :
                return R.mipmap.walking_image;

            // Together with the walking codes above, these make up every code that getType puts in
            // category 1.
            case 0x02 :
            case 0x05 :
            case 0x06 :
            case 0x07 :
            case 0x1E :
            case 0x2B :
            case 0x2F :
            case 0x31 :
            case 0x3C :
            case 0xDC :
            case 0xDF :
                return R.mipmap.jogging_image;

            // The same three codes form category 2 in getType; 0x15 and 0x2E also count as walking
            // in isWalkingType.
            case 0x03 :
            case 0x15 :
            case 0x2E :
                return R.mipmap.fitness_image;

            // Matches category 4 in getType exactly.
            case 0x04 :
            case 0x3A :
                return R.mipmap.mountaineering_image;

            // Gets its own image but shares category 9 with the fitness and dance codes in
            // getType.
            case 0x08 :
                return R.mipmap.jump_rope_image;

            // Category 10 in getType covers all of these except 0xF5, 0xF6, 0xFB through 0xFF,
            // 0x107 and 0x108, which fall to category 12 there.
            case 0x09 :
            case 0x0A :
            case 0x0F :
            case 0x10 :
            case 0x11 :
            case 0x1A :
            case 0x1B :
            case 0x1C :
            case 0x25 :
            case 0x79 :
            case 0x7A :
            case 0x7B :
            case 0x7C :
            case 0x7D :
            case 0x7E :
            case 0x7F :
            case 0x80 :
            case 0x81 :
            case 0x82 :
            case 0x83 :
            case 0x84 :
            case 0x86 :
            case 0x87 :
            case 0x88 :
            case 0x89 :
            case 0x8A :
            case 0x8B :
            case 0x8C :
            case 0x8D :
            case 0x8E :
            case 0x8F :
            case 0x90 :
            case 0x91 :
            case 0x92 :
            case 0x93 :
            case 0x94 :
            case 0x95 :
            case 0x96 :
            case 0x97 :
            case 0xB9 :
            case 0xBA :
            case 0xE7 :
            case 0xF5 :
            case 0xF6 :
            case 0xFB :
            case 0xFC :
            case 0xFD :
            case 0xFE :
            case 0xFF :
            // Cases from 0x100 up cannot match a type read from a single unsigned byte, such as
            // the value SportDataParser stores.
            case 0x107 :
            case 0x108 :
                return R.mipmap.ball_image;

            // Matches category 3 in getType code for code.
            case 0x0B :
            case 0x14 :
            case 0x1F :
            case 0x32 :
            case 0x33 :
            case 0x34 :
            case 0x35 :
            case 0x43 :
            case 0x44 :
            case 0x49 :
            case 0xAD :
            case 0xAE :
            case 0xAF :
            case 0xC7 :
            case 0xCA :
            case 0xDD :
                return R.mipmap.ride_image;

            // Shares category 11 in getType with the on-the-water codes, even though the image
            // differs.
            case 0x0C :
            // Here 0xAA is a sport-type code and has nothing to do with the header-packet marker
            // of the same value in SportDataParser.parseData.
            case 0xAA :
            case 0xAB :
            case 0xE6 :
                return R.mipmap.skating_image;

            // A second fitness group. Most of these codes are in category 9, but 0xF4, 0xF7
            // through 0xFA, 0x102 through 0x106, 0x109, 0x10A, 0x10D through 0x111 and 0x113 get
            // category 12.
            case 0x0D :
            case 0x0E :
            case 0x16 :
            case 0x17 :
            case 0x18 :
            case 0x19 :
            case 0x1D :
            case 0x21 :
            case 0x22 :
            case 0x24 :
            case 0x2D :
            case 0x45 :
            case 0x46 :
            case 0x48 :
            case 0x4A :
            case 0x4B :
            case 0x4C :
            case 0x4D :
            case 0x4E :
            case 0x4F :
            case 0x50 :
            case 0x51 :
            case 0x52 :
            case 0x53 :
            case 0x54 :
            case 0x55 :
            case 0x56 :
            case 0x57 :
            case 0x58 :
            case 0x59 :
            case 0x5A :
            case 0x5B :
            case 0x5C :
            case 0x6D :
            case 0x6E :
            case 0x71 :
            case 0x72 :
            case 0x73 :
            case 0x74 :
            case 0x75 :
            case 0xBB :
            case 0xC2 :
            case 0xC3 :
            case 0xC4 :
            case 0xC8 :
            case 0xCC :
            case 0xCD :
            case 0xCE :
            case 0xD2 :
            case 0xD3 :
            case 0xD4 :
            case 0xD5 :
            case 0xE0 :
            case 0xE8 :
            case 0xE9 :
            case 0xEA :
            case 0xEB :
            case 0xEC :
            case 0xF4 :
            case 0xF7 :
            case 0xF8 :
            case 0xF9 :
            case 0xFA :
            case 0x102 :
            case 0x103 :
            case 0x104 :
            case 0x105 :
            case 0x106 :
            case 0x109 :
            case 0x10A :
            case 0x10D :
            case 0x10E :
            case 0x10F :
            case 0x110 :
            case 0x111 :
            case 0x113 :
                return R.mipmap.fitness_image;

            // Matches category 6 in getType exactly.
            case 0x12 :
            case 0x20 :
            case 0x36 :
            case 0x37 :
            case 0x38 :
            case 0x39 :
            case 0xD0 :
            case 0xDE :
                return R.mipmap.swim_image;

            // These are listed explicitly but return the same image as the default. getType has no
            // case for any of them, so they all get category 12.
            case 0x13 :
            case 0x28 :
            case 0x29 :
            case 0x2A :
            case 0x3E :
            case 0x3F :
            case 0x40 :
            case 0x41 :
            case 0x47 :
            case 0x6F :
            case 0x70 :
            case 0x76 :
            case 0x77 :
            case 0x78 :
            case 0x85 :
            case 0xA3 :
            case 0xB1 :
            // 0xB2 and 0xB3 are sport-type codes here, matched separately from the packet markers
            // of the same values in SportDataParser.parseData.
            case 0xB2 :
            case 0xB3 :
            case 0xB4 :
            case 0xB5 :
            case 0xB6 :
            case 0xB7 :
            case 0xB8 :
            case 0xBC :
            case 0xBD :
            case 0xBE :
            case 0xBF :
            case 0xC0 :
            case 0xC5 :
            case 0xC6 :
            case 0xC9 :
            case 0xCF :
            case 0xD6 :
            case 0xE1 :
            case 0xE5 :
            case 0xF3 :
                return R.mipmap.other_sports_image;

            // The dance image codes all fall in category 9 in getType, alongside the fitness
            // codes.
            case 0x23 :
            case 0x5D :
            case 0x5E :
            case 0x5F :
            case 0x60 :
            case 0x61 :
            case 0x62 :
            case 0x63 :
            case 0x64 :
            case 0x65 :
            case 0x66 :
            case 0x67 :
            case 0x68 :
            case 0x69 :
            case 0x6A :
            case 0x6B :
            case 0x6C :
                return R.mipmap.dance_image;

            // Only the codes below 0x100 are in category 11. 0x100, 0x101, 0x10B, 0x10C and 0x112
            // get category 12.
            case 0x26 :
            case 0x27 :
            case 0x98 :
            case 0x99 :
            case 0x9A :
            case 0x9B :
            case 0x9C :
            case 0x9D :
            case 0x9E :
            case 0x9F :
            case 0xA0 :
            case 0xA1 :
            case 0xA2 :
            case 0xAC :
            case 0x100 :
            case 0x101 :
            case 0x10B :
            case 0x10C :
            case 0x112 :
                return R.mipmap.on_the_water_image;

            // Returns the default image, but getType gives this code its own category 8.
            case 0x3D :
                return R.mipmap.other_sports_image;

            // Returns the default image, but getType puts these four codes in category 13.
            case 0x42 :
            case 0xE2 :
            case 0xE3 :
            case 0xE4 :
                return R.mipmap.other_sports_image;

            // Matches category 7 in getType exactly.
            case 0xA4 :
            case 0xA5 :
            case 0xA6 :
            case 0xA7 :
            case 0xA8 :
            case 0xA9 :
                return R.mipmap.skiing_image;

            // Matches category 5 in getType exactly.
            case 0xC1 :
            case 0xD7 :
            case 0xD8 :
            case 0xD9 :
            case 0xDA :
            case 0xDB :
                return R.mipmap.triathlon_image;

            default:
                return R.mipmap.other_sports_image;
        }
    }
    /**
     * Accepts the six walking-image codes plus 0x15 and 0x2E, which get the fitness image instead.
     * Codes that do get the walking image therefore always pass this test, but passing it does not
     * mean the walking image.
     */
    public static boolean isWalkingType(int type){
        return type == 0x01 || type == 0x15 || type == 0x2C ||
               type == 0x2E || type == 0x30 || type == 0x3B ||
               type == 0xB0 || type == 0xCB;
    }



    /**
     * Returns a category number from 1 to 13, with no category 12 case listed. Any unlisted code,
     * including every value from 0x100 up, falls to the default of 12.
     */
    public static int getType(int type){
        switch(type) {
            // Walking and jogging image codes together, so getSportImage is what separates them
            // within this category.
            case 0x01 :
            case 0x02 :
            case 0x05 :
            case 0x06 :
            case 0x07 :
            case 0x1E :
            case 0x2B :
            case 0x2C :
            case 0x2F :
            case 0x30 :
            case 0x31 :
            case 0x3B :
            case 0x3C :
            case 0xB0 :
            case 0xCB :
            case 0xDC :
            case 0xDF :
                return 1;

            case 0x03 :
            case 0x15 :
            case 0x2E :
                return 2;

            case 0x04 :
            case 0x3A :
                return 4;

            // Mixes the jump-rope code 0x08, the dance codes 0x23 and 0x5D through 0x6C, and the
            // lower fitness codes.
            case 0x08 :
            case 0x0D :
            case 0x0E :
            case 0x16 :
            case 0x17 :
            case 0x18 :
            case 0x19 :
            case 0x1D :
            case 0x21 :
            case 0x22 :
            case 0x23 :
            case 0x24 :
            case 0x2D :
            case 0x45 :
            case 0x46 :
            case 0x48 :
            case 0x4A :
            case 0x4B :
            case 0x4C :
            case 0x4D :
            case 0x4E :
            case 0x4F :
            case 0x50 :
            case 0x51 :
            case 0x52 :
            case 0x53 :
            case 0x54 :
            case 0x55 :
            case 0x56 :
            case 0x57 :
            case 0x58 :
            case 0x59 :
            case 0x5A :
            case 0x5B :
            case 0x5C :
            case 0x5D :
            case 0x5E :
            case 0x5F :
            case 0x60 :
            case 0x61 :
            case 0x62 :
            case 0x63 :
            case 0x64 :
            case 0x65 :
            case 0x66 :
            case 0x67 :
            case 0x68 :
            case 0x69 :
            case 0x6A :
            case 0x6B :
            case 0x6C :
            case 0x6D :
            case 0x6E :
            case 0x71 :
            case 0x72 :
            case 0x73 :
            case 0x74 :
            case 0x75 :
            case 0xBB :
            case 0xC2 :
            case 0xC3 :
            case 0xC4 :
            case 0xC8 :
            case 0xCC :
            case 0xCD :
            case 0xCE :
            case 0xD2 :
            case 0xD3 :
            case 0xD4 :
            case 0xD5 :
            case 0xE0 :
            case 0xE8 :
            case 0xE9 :
            case 0xEA :
            case 0xEB :
            case 0xEC :
                return 9;

            // The ball-image codes up to 0xE7.
            case 0x09 :
            case 0x0A :
            case 0x0F :
            case 0x10 :
            case 0x11 :
            case 0x1A :
            case 0x1B :
            case 0x1C :
            case 0x25 :
            case 0x79 :
            case 0x7A :
            case 0x7B :
            case 0x7C :
            case 0x7D :
            case 0x7E :
            case 0x7F :
            case 0x80 :
            case 0x81 :
            case 0x82 :
            case 0x83 :
            case 0x84 :
            case 0x86 :
            case 0x87 :
            case 0x88 :
            case 0x89 :
            case 0x8A :
            case 0x8B :
            case 0x8C :
            case 0x8D :
            case 0x8E :
            case 0x8F :
            case 0x90 :
            case 0x91 :
            case 0x92 :
            case 0x93 :
            case 0x94 :
            case 0x95 :
            case 0x96 :
            case 0x97 :
            case 0xB9 :
            case 0xBA :
            case 0xE7 :
                return 10;

            // Identical to the ride-image group in getSportImage.
            case 0x0B :
            case 0x14 :
            case 0x1F :
            case 0x32 :
            case 0x33 :
            case 0x34 :
            case 0x35 :
            case 0x43 :
            case 0x44 :
            case 0x49 :
            case 0xAD :
            case 0xAE :
            case 0xAF :
            case 0xC7 :
            case 0xCA :
            case 0xDD :
                return 3;

            // Combines the skating and on-the-water image codes that are below 0x100.
            case 0x0C :
            case 0x26 :
            case 0x27 :
            case 0x98 :
            case 0x99 :
            case 0x9A :
            case 0x9B :
            case 0x9C :
            case 0x9D :
            case 0x9E :
            case 0x9F :
            case 0xA0 :
            case 0xA1 :
            case 0xA2 :
            case 0xAA :
            case 0xAB :
            case 0xAC :
            case 0xE6 :
                return 11;

            // Identical to the swim-image group.
            case 0x12 :
            case 0x20 :
            case 0x36 :
            case 0x37 :
            case 0x38 :
            case 0x39 :
            case 0xD0 :
            case 0xDE :
                return 6;

            // The only code in category 8.
            case 0x3D :
                return 8;

            // The only codes in category 13; getSportImage still shows them with the other-sports
            // image.
            case 0x42 :
            case 0xE2 :
            case 0xE3 :
            case 0xE4 :
                return 13;

            // Identical to the skiing-image group.
            case 0xA4 :
            case 0xA5 :
            case 0xA6 :
            case 0xA7 :
            case 0xA8 :
            case 0xA9 :
                return 7;

            // Identical to the triathlon-image group.
            case 0xC1 :
            case 0xD7 :
            case 0xD8 :
            case 0xD9 :
            case 0xDA :
            case 0xDB :
                return 5;

            // Also reached by the codes that getSportImage lists with the other-sports image, such
            // as 0x13 and 0xB1.
            default:
                return 12;
        }
    }

}
