package com.cylalia.lib_core;

/**
 * XML resource IDs. Three of them get their values in the static block below rather than at
 * declaration.
 */
public final class R$xml {
  public static int beizi_file_path;
  
  public static int file_paths = 2132082694;
  
  public static int file_paths2 = 2132082695;
  
  public static int network_config;
  
  public static int wearable_config;
  
  static {
    beizi_file_path = 2132082692;
    network_config = 2132082701;
    wearable_config = 2132082710;
  }
}
