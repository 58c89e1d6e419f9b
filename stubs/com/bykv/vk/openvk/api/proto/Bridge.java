package com.bykv.vk.openvk.api.proto;

/** Stand-in for the Pangle (bykv) ad SDK: the SDK's internal call bridge, only checked for by type. */
public interface Bridge {
}
