/*
 * Injected holder bundling the secure and public Retrofit file services.
 */
package ch.evtevex.common.persistence.files

import javax.inject.Inject

class FileDownloadService @Inject constructor(val secureFileService: RetrofitSecureFileService,
    val publicFileService: RetrofitPublicFileService)
