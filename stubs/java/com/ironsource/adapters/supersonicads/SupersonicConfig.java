package com.ironsource.adapters.supersonicads;

/**
 * Stand-in for IronSource's Supersonic adapter config: present only so that AdPlatformChecker
 * finds the IronSource SDK ("ironsrc").
 */
public class SupersonicConfig {
}
