/*
 * Binds three Retrofit service interfaces as lazily created singletons, each built from a Retrofit
 * instance looked up by string tag, so the container must also hold Retrofit bindings under these
 * tags.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.network.service.PublicRestService
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.network.service.SecureStandardRestService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

object ServiceModule {
    val module = DI.Module("serviceModule") {
        bind<PublicRestService>() with singleton {
            instance<Retrofit>("PUBLIC_API_RETROFIT").create(PublicRestService::class.java)
        }
        bind<SecureRestService>() with singleton {
            instance<Retrofit>("SECURE_API_RETROFIT").create(SecureRestService::class.java)
        }
        bind<SecureStandardRestService>() with singleton {
            // A tag that matches no Retrofit binding fails when this service is first retrieved,
            // not when the module is built.
            instance<Retrofit>("STANDARD_SECURE_API_RETROFIT")
                .create(SecureStandardRestService::class.java)
        }
    }
}
