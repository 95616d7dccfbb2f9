/*
 * Builds a MacrosUiMapper for Kodein, first resolving the MyMacrosStorage it is constructed with
 * from the DirectDI passed in.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.MacrosUiMapper
import com.velrodor.base.datasource.preferences.MyMacrosStorage

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MacrosUiMapperFactory : (DirectDI) -> MacrosUiMapper {
    override fun invoke(directDI: DirectDI): MacrosUiMapper {
        val myMacrosStorageToken =
            typeToken(MyMacrosStorageTypeToken().superType) as JVMTypeToken<MyMacrosStorage>
        // The delegate pairs the generic token with the raw MyMacrosStorage class, and Instance
        // returns whatever the container has bound for that type.
        val myMacrosStorage: MyMacrosStorage = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                myMacrosStorageToken,
                MyMacrosStorage::class.java
            ),
        )

        return MacrosUiMapper(
            myMacrosStorage = myMacrosStorage
        )
    }
}
