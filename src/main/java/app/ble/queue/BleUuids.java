/*
 * Collects Bluetooth LE UUIDs as immutable java.util.UUID constants, grouped by shared digits. It
 * then re-exports the same references under positional names bleUuid01 to bleUuid42 and two OTA
 * aliases, and ends with one mutable byte. Several constants are parsed from identical strings
 * (the 75728ae1, 26078ae1, 3802, 3b01 and 3a01 Alt pairs), so equals and hashCode treat each pair
 * as one value. As keys of a HashMap or HashSet, such a pair collapses into a single entry. The
 * abstract modifier prevents direct instantiation, and every member is static.
 */
package app.ble.queue;

import java.util.UUID;

public abstract class BleUuids {
    /**
     * Each string is parsed once at class initialization. A malformed one would throw there and
     * leave the class unusable.
     */
    public static final UUID uuidC3e6Fea0 = UUID.fromString("C3E6FEA0-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6Fea1 = UUID.fromString("C3E6FEA1-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6Fea2 = UUID.fromString("C3E6FEA2-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a0 = UUID.fromString("C3E6C1A0-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a1 = UUID.fromString("C3E6C1A1-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a2 = UUID.fromString("C3E6C1A2-E966-1000-8000-BE99C223DF6A");

    /**
     * Within each group the strings differ only in the last digit of the first block.
     */
    public static final UUID uuid75728ae0 = UUID.fromString("75728ae0-dfe6-4657-9427-178458b911a1");
    public static final UUID uuid75728ae1 = UUID.fromString("75728ae1-dfe6-4657-9427-178458b911a1");
    /**
     * The same string as uuid75728ae1, so the two cannot be told apart by a match.
     */
    public static final UUID uuid75728ae1Alt = UUID.fromString("75728ae1-dfe6-4657-9427-178458b911a1");

    public static final UUID uuid26078ae0 = UUID.fromString("26078ae0-dfe6-4657-9427-178458b911a1");
    public static final UUID uuid26078ae1 = UUID.fromString("26078ae1-dfe6-4657-9427-178458b911a1");
    public static final UUID uuid26078ae1Alt = UUID.fromString("26078ae1-dfe6-4657-9427-178458b911a1");

    public static final UUID uuidE49a3001 = UUID.fromString("e49a3001-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final UUID uuidE49a3002 = UUID.fromString("e49a3002-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final UUID uuidE49a3003 = UUID.fromString("e49a3003-f69a-11e8-8eb2-f2801f1b9fd1");

    /**
     * The strings ending in 00805f9b34fb use the Bluetooth base UUID form, with the 16-bit value
     * in the four digits after the leading 0000.
     */
    public static final UUID uuid3802 = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid4a02 = UUID.fromString("00004a02-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid00280002fd50 = UUID.fromString("00000000-0000-0000-0000-00280002fd50");
    public static final UUID uuid28000200fd50 = UUID.fromString("00000000-0000-0000-0000-28000200fd50");

    public static final UUID uuid2beea05b = UUID.fromString("2beea05b-1879-4bb4-8a2f-72641f82420b");
    public static final UUID uuidF04eb177 = UUID.fromString("f04eb177-3005-43a7-ac61-a390ddf83076");


    public static final UUID uuid506ef92c = UUID.fromString("506EF92C-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID uuid506ef922 = UUID.fromString("506EF922-BECB-4D82-9E0F-6097A2AD2C33");

    public static final UUID uuid506ef924 = UUID.fromString("506EF924-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID uuid506ef921 = UUID.fromString("506EF921-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID uuid506ef923 = UUID.fromString("506EF923-BECB-4D82-9E0F-6097A2AD2C33");


    public static final UUID uuid0fb0 = UUID.fromString("00000fb0-0000-1000-8000-00805f9b34fb");

    public static final UUID uuidFea0 = UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidC1a0 = UUID.fromString("0000c1a0-0000-1000-8000-00805f9b34fb");

    /**
     * UUID.fromString ignores case, so this equals the lowercase spelling. UUID.toString always
     * returns lowercase, so string comparison with this uppercase literal fails where equals
     * succeeds.
     */
    public static final UUID uuid8ae0 = UUID.fromString("00008AE0-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidF92c = UUID.fromString("0000f92c-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidFee7 = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid2502 = UUID.fromString("00002502-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid2503= UUID.fromString("00002503-0000-1000-8000-00805f9b34fb");

    /**
     * Equals uuid3802.
     */
    public static final UUID uuid3802Alt = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");

    /**
     * The same case rule applies: these uppercase strings give the same values as their lowercase
     * forms.
     */
    public static final UUID uuid18a0 = UUID.fromString("000018A0-0000-1000-8000-00805F9B34FB");
    public static final UUID uuid30b0 = UUID.fromString("000030B0-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid3b01 = UUID.fromString("00003B01-0000-1000-8000-00805f9b34fb");
    /**
     * Equals uuid3b01.
     */
    public static final UUID uuid3b01Alt = UUID.fromString("00003B01-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid30a0 = UUID.fromString("000030A0-0000-1000-8000-00805F9B34FB");
    public static final UUID uuid3a01 = UUID.fromString("00003A01-0000-1000-8000-00805F9B34FB");
    /**
     * Equals uuid3a01.
     */
    public static final UUID uuid3a01Alt = UUID.fromString("00003A01-0000-1000-8000-00805F9B34FB");

    /**
     * The same UUIDs by their place in the list above (bleUuid01 is the first, bleUuid42 the
     * last), the names the device manager matches services, characteristics and scan records by.
     */
    public static final UUID bleUuid01 = uuidC3e6Fea0;
    /**
     * Each alias copies a reference at class initialization. Java forbids reading a static field
     * by simple name before its declaration, so these lines must stay below the fields they name.
     */
    public static final UUID bleUuid02 = uuidC3e6Fea1;
    public static final UUID bleUuid03 = uuidC3e6Fea2;
    public static final UUID bleUuid04 = uuidC3e6C1a0;
    public static final UUID bleUuid05 = uuidC3e6C1a1;
    public static final UUID bleUuid06 = uuidC3e6C1a2;
    public static final UUID bleUuid07 = uuid75728ae0;
    public static final UUID bleUuid08 = uuid75728ae1;
    /**
     * Equals bleUuid08, because its source string is the same.
     */
    public static final UUID bleUuid09 = uuid75728ae1Alt;
    public static final UUID bleUuid10 = uuid26078ae0;
    public static final UUID bleUuid11 = uuid26078ae1;
    /**
     * Equals bleUuid11.
     */
    public static final UUID bleUuid12 = uuid26078ae1Alt;
    public static final UUID bleUuid13 = uuidE49a3001;
    public static final UUID bleUuid14 = uuidE49a3002;
    public static final UUID bleUuid15 = uuidE49a3003;
    public static final UUID bleUuid16 = uuid3802;
    public static final UUID bleUuid17 = uuid4a02;
    public static final UUID bleUuid18 = uuid00280002fd50;
    public static final UUID bleUuid19 = uuid28000200fd50;
    public static final UUID bleUuid20 = uuid2beea05b;
    public static final UUID bleUuid21 = uuidF04eb177;
    public static final UUID bleUuid22 = uuid506ef92c;
    public static final UUID bleUuid23 = uuid506ef922;
    public static final UUID bleUuid24 = uuid506ef924;
    public static final UUID bleUuid25 = uuid506ef921;
    public static final UUID bleUuid26 = uuid506ef923;
    public static final UUID bleUuid27 = uuid0fb0;
    public static final UUID bleUuid28 = uuidFea0;
    public static final UUID bleUuid29 = uuidC1a0;
    public static final UUID bleUuid30 = uuid8ae0;
    public static final UUID bleUuid31 = uuidF92c;
    public static final UUID bleUuid32 = uuidFee7;
    public static final UUID bleUuid33 = uuid2502;
    public static final UUID bleUuid34 = uuid2503;
    /**
     * Equals bleUuid16.
     */
    public static final UUID bleUuid35 = uuid3802Alt;
    public static final UUID bleUuid36 = uuid18a0;
    public static final UUID bleUuid37 = uuid30b0;
    public static final UUID bleUuid38 = uuid3b01;
    /**
     * Equals bleUuid38.
     */
    public static final UUID bleUuid39 = uuid3b01Alt;
    public static final UUID bleUuid40 = uuid30a0;
    public static final UUID bleUuid41 = uuid3a01;
    /**
     * Equals bleUuid41.
     */
    public static final UUID bleUuid42 = uuid3a01Alt;

    /**
     * Write and notify characteristics of the second OTA link of device type 10, subtype 2: the
     * e49a3001 triple, read in the service, write, notify order of the triples above.
     */
    public static final UUID JxdOTA2Write = uuidE49a3002;
    /**
     * The same reference as uuidE49a3003 and bleUuid15, so both == and equals hold against them.
     */
    public static final UUID JxdOTA2Notify = uuidE49a3003;



    /**
     * Not final, so any assignment changes the value every reader sees. The cast is needed because
     * the int literal exceeds 127, and the byte keeps the same low eight bits as a negative
     * number.
     */
    public static byte xorKey = (byte)0xba;

}
