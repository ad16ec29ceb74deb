/*
 * Declares only an empty nested ContentBean type, with no fields or methods.
 */
package com.britenor.citysocial.dto.business;

public class RedPacketUserDto {
    public static class ContentBean {
    }
}
