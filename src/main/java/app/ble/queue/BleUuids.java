package app.ble.queue;

import java.util.UUID;

/**
 * UUID constants, each named after its leading hex digits. The class is abstract, so it cannot be
 * instantiated directly.
 */
public abstract class BleUuids {
    /**
     * UUID.fromString ignores case, so upper- and lower-case spellings of the same hex give equal
     * UUIDs.
     */
    public static final UUID uuidC3e6Fea0 = UUID.fromString("C3E6FEA0-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6Fea1 = UUID.fromString("C3E6FEA1-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6Fea2 = UUID.fromString("C3E6FEA2-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a0 = UUID.fromString("C3E6C1A0-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a1 = UUID.fromString("C3E6C1A1-E966-1000-8000-BE99C223DF6A");
    public static final UUID uuidC3e6C1a2 = UUID.fromString("C3E6C1A2-E966-1000-8000-BE99C223DF6A");

    public static final UUID uuid75728ae0 = UUID.fromString("75728ae0-dfe6-4657-9427-178458b911a1");
    public static final UUID uuid75728ae1 = UUID.fromString("75728ae1-dfe6-4657-9427-178458b911a1");
    /**
     * Same value as uuid75728ae1; the two compare equal in any lookup.
     */
    public static final UUID uuid75728ae1Alt = UUID.fromString("75728ae1-dfe6-4657-9427-178458b911a1");

    public static final UUID uuid26078ae0 = UUID.fromString("26078ae0-dfe6-4657-9427-178458b911a1");
    public static final UUID uuid26078ae1 = UUID.fromString("26078ae1-dfe6-4657-9427-178458b911a1");
    /**
     * Same value as uuid26078ae1.
     */
    public static final UUID uuid26078ae1Alt = UUID.fromString("26078ae1-dfe6-4657-9427-178458b911a1");

    public static final UUID uuidE49a3001 = UUID.fromString("e49a3001-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final UUID uuidE49a3002 = UUID.fromString("e49a3002-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final UUID uuidE49a3003 = UUID.fromString("e49a3003-f69a-11e8-8eb2-f2801f1b9fd1");

    /**
     * These use the Bluetooth base UUID 0000xxxx-0000-1000-8000-00805F9B34FB; for example,
     * uuid3802 carries the short value 0x3802.
     */
    public static final UUID uuid3802 = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid4a02 = UUID.fromString("00004a02-0000-1000-8000-00805f9b34fb");

    /**
     * Not on the Bluetooth base: every bit is zero except in the last group, so these have no
     * short form.
     */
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

    public static final UUID uuid8ae0 = UUID.fromString("00008AE0-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidF92c = UUID.fromString("0000f92c-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidFee7 = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid2502 = UUID.fromString("00002502-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid2503= UUID.fromString("00002503-0000-1000-8000-00805f9b34fb");

    /**
     * Equal to uuid3802.
     */
    public static final UUID uuid3802Alt = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid18a0 = UUID.fromString("000018A0-0000-1000-8000-00805F9B34FB");
    public static final UUID uuid30b0 = UUID.fromString("000030B0-0000-1000-8000-00805f9b34fb");
    public static final UUID uuid3b01 = UUID.fromString("00003B01-0000-1000-8000-00805f9b34fb");
    /**
     * Equal to uuid3b01.
     */
    public static final UUID uuid3b01Alt = UUID.fromString("00003B01-0000-1000-8000-00805f9b34fb");

    public static final UUID uuid30a0 = UUID.fromString("000030A0-0000-1000-8000-00805F9B34FB");
    public static final UUID uuid3a01 = UUID.fromString("00003A01-0000-1000-8000-00805F9B34FB");
    /**
     * Equal to uuid3a01.
     */
    public static final UUID uuid3a01Alt = UUID.fromString("00003A01-0000-1000-8000-00805F9B34FB");



    /**
     * (byte)0xba is -70 as a signed byte and sign-extends when widened to int unless masked with
     * 0xff. The field is not final, so any code can reassign it for all readers.
     */
    public static byte xorKey = (byte)0xba;

}
