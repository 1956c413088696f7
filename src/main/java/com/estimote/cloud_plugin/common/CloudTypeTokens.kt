package com.estimote.cloud_plugin.common

import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import com.estimote.internal_plugins_api.cloud.management.CloudCommands
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfigs
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessageBody
import com.estimote.internal_plugins_api.cloud.management.CloudMeshSettingsVersion
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.google.gson.reflect.TypeToken

/**
 * The types GsonFactory registers its deserializers for; each must equal the element type that
 * ManagementCloudRestApi declares, or Gson never picks the deserializer.
 */
internal class CloudMessageType : TypeToken<CloudMeshMessageBody>()

/**
 * TypeToken's constructor is protected, so each type needs a subclass. The subclass keeps the type
 * argument at runtime.
 */
internal class MeshIdType : TypeToken<MeshId>()

internal class CloudCommandsType : TypeToken<CloudCommands>()

/**
 * The token is for the nested ManagementCloud.RequestStatus, the type RequestStatusDeserializer
 * returns.
 */
internal class RequestStatusType : TypeToken<ManagementCloud.RequestStatus>()

internal class CloudMeshConfigsType : TypeToken<CloudMeshConfigs>()

internal class CloudMeshSettingsVersionType : TypeToken<CloudMeshSettingsVersion>()
