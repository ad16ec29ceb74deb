/*
 * Declares no fields or methods, so it holds no data of its own.
 */
package com.britenor.citysocial.dto.business;

public class GatherBarCodeGoodDto {
}
