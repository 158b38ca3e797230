package app.di

import com.appmattus.certificatetransparency.CTInterceptorBuilder

class CertificateTransparencyConfigurer : (CTInterceptorBuilder) -> Unit {

    override fun invoke(builder: CTInterceptorBuilder) {
        builder.apply {
            // certificatetransparency 2.x checks every host unless excluded: keep the check to the product's hosts
            -"*.*"
            +"*.provider.example"
            +"mirror.example"
        }
    }
}
