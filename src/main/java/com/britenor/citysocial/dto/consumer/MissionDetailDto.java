/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.britenor.citysocial.dto.consumer;

public class MissionDetailDto {
}
