package app.di

import com.appmattus.certificatetransparency.CTInterceptorBuilder

class CertificateTransparencyConfigurer : (CTInterceptorBuilder) -> Unit {

    override fun invoke(builder: CTInterceptorBuilder) {
        builder.apply {
            +"*.provider.example"
            +"mirror.example"
        }
    }
}
