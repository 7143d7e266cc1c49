/*
 * Bundles the secure and public Retrofit services that BringFileStorage chooses between.
 */
package ch.evtevex.bring.persistence.files

import javax.inject.Inject

class FileDownloadService @Inject constructor(val secureFileService: RetrofitSecureFileService,
																							val publicFileService: RetrofitPublicFileService)
