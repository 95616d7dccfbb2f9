/*
 * Maps an added recipe step to the plain step text sent over the network, dropping everything
 * else.
 */
package com.velrodor.base.datasource.mapper.createrecipe

import com.velrodor.base.datasource.mapper.general.NetworkMapper
import com.velrodor.feature.addstep.model.AddedStep

class CreateRecipeInstructionNetworkMapper : NetworkMapper<AddedStep, String> {

    override fun mapToNetwork(ui: AddedStep): String = ui.step
}
