/*
 * Expands a list of specification groups into every SKU combination by depth-first recursion. Each
 * call handles one layer (one group) and branches once per value, carrying a partly built SKU
 * entity down to the next layer. The label, the id string and the value list each grow by one
 * entry per non-empty layer. Finished SKUs are appended to skuDesc at the last layer, in the order
 * of the nested value loops.
 */
package com.britenor.citysocial.utils;

import com.britenor.citysocial.dto.business.PostGoodDto;

import java.util.ArrayList;
import java.util.List;

public class BssSkuUtil {
    /**
     * Starting from layer 0 with a null entity, the specs Color {Red id 1, Blue id 2} and Size {L
     * id 5} yield "Color-Red,Size-L" with "1-5", then "Color-Blue,Size-L" with "2-5". An empty
     * specDesc makes size() - 1 equal -1, so nothing is added.
     */
    public static void run(List<PostGoodDto.SpecDescEntity> specDesc, List<PostGoodDto.SkuDescEntity> skuDesc, int layer, PostGoodDto.SkuDescEntity entity){
        if (layer < specDesc.size() - 1){
            // A layer with no values is skipped with the same entity, so it contributes nothing to
            // the combination.
            if (specDesc.get(layer).getValues().size() == 0){
                run(specDesc,skuDesc,layer + 1,entity);
            } else {
                for (int i = 0; i < specDesc.get(layer).getValues().size(); i++){
                    PostGoodDto.SkuDescEntity skuDescEntity = new PostGoodDto.SkuDescEntity();
                    // Inner layers append a trailing "," to the label and "-" to the id string;
                    // the last layer either appends after them or strips them.
                    skuDescEntity.setSpecInfo((entity == null ? "":entity.getSpecInfo()) + specDesc.get(layer).getPropName() + "-" + specDesc.get(layer).getValues().get(i).getValue() + ",");
                    skuDescEntity.setSpecValueIDS((entity == null ? "":entity.getSpecValueIDS()) + specDesc.get(layer).getValues().get(i).getValueId() + "-");
                    // each combination gets its own copy of the parent's value list
                    List<PostGoodDto.SkuDescEntity.SpecValueListEntity> specValueList = entity == null ? new ArrayList<>() : new ArrayList<>(entity.getSpecValueList());
                    PostGoodDto.SkuDescEntity.SpecValueListEntity specValueListEntity = new PostGoodDto.SkuDescEntity.SpecValueListEntity();
                    specValueListEntity.setValueId(specDesc.get(layer).getValues().get(i).getValueId());
                    specValueListEntity.setValue(specDesc.get(layer).getValues().get(i).getValue());
                    specValueList.add(specValueListEntity);
                    skuDescEntity.setSpecValueList(specValueList);
                    run(specDesc,skuDesc,layer + 1,skuDescEntity);
                }
            }
        } else if (layer == specDesc.size() - 1) {
            if (specDesc.get(layer).getValues().size() == 0){
                // When the last layer is empty, the separators left by the previous layer are cut
                // off and the carried entity itself is added. If every layer was empty, the entity
                // is still null and nothing is added.
                if (entity != null) {
                    entity.setSpecInfo(entity.getSpecInfo().substring(0, entity.getSpecInfo().length() - 1));
                    entity.setSpecValueIDS(entity.getSpecValueIDS().substring(0, entity.getSpecValueIDS().length() - 1));
                    skuDesc.add(entity);
                }
            } else {
                for (int i = 0; i < specDesc.get(layer).getValues().size(); i++) {
                    PostGoodDto.SkuDescEntity skuDescEntity = new PostGoodDto.SkuDescEntity();
                    // No trailing separator is added here, so the finished label and id string
                    // need no trimming.
                    skuDescEntity.setSpecInfo((entity == null ? "":entity.getSpecInfo()) + specDesc.get(layer).getPropName() + "-" + specDesc.get(layer).getValues().get(i).getValue());
                    skuDescEntity.setSpecValueIDS((entity == null ? "":entity.getSpecValueIDS()) + specDesc.get(layer).getValues().get(i).getValueId());
                    // each combination gets its own copy of the parent's value list
                    List<PostGoodDto.SkuDescEntity.SpecValueListEntity> specValueList = entity == null ? new ArrayList<>() : new ArrayList<>(entity.getSpecValueList());
                    PostGoodDto.SkuDescEntity.SpecValueListEntity specValueListEntity = new PostGoodDto.SkuDescEntity.SpecValueListEntity();
                    specValueListEntity.setValueId(specDesc.get(layer).getValues().get(i).getValueId());
                    specValueListEntity.setValue(specDesc.get(layer).getValues().get(i).getValue());
                    specValueList.add(specValueListEntity);
                    skuDescEntity.setSpecValueList(specValueList);
                    skuDesc.add(skuDescEntity);
                }
            }
        }
    }
}
