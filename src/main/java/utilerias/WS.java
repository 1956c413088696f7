/*
 * Retrofit service interface. Each method maps to an endpoint path resolved against the base URL
 * of the Retrofit instance that creates it, and returns a Call that the caller executes or
 * enqueues. The seven GET methods fetch catalog lists parsed into wrapper models. setMail posts
 * six form-encoded fields, and setTicket posts a multipart body that combines a map of named parts
 * with one file part.
 */
package utilerias;

import java.util.Map;

import modelos.AmbientePrincipal;
import modelos.CategoriaPrincipal;
import modelos.HomePrincipal;
import modelos.MobiliarioPrincipal;
import modelos.ObrasPrincipal;
import modelos.PreguntaPrincipal;
import modelos.PromocionesPrincipal;
import modelos.RespuestaMail;
import modelos.RespuestaTicket;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface WS {

    /**
     * The trailing slash is part of the relative path, so the request is sent to the path exactly
     * as written.
     */
    @GET("imageneshome/listar_imagenes/")
    public Call<HomePrincipal> getHome();

    @GET("promociones/listar_promociones")
    public Call<PromocionesPrincipal> getPromociones();

    @GET("obras/listar_obras")
    public Call<ObrasPrincipal> getObras();

    @GET("mobiliarios/listar_mobiliario")
    public Call<MobiliarioPrincipal> getMobiliario();

    @GET("ambientes/listar_ambiente")
    public Call<AmbientePrincipal> getMelvavia();

    @GET("productos/listar_categorias_anidadas")
    public Call<CategoriaPrincipal> getCategorias();

    @GET("preguntas/listar_preguntas/")
    public Call<PreguntaPrincipal> getPregruntas();

    // FORM - URL ENCODED
    @FormUrlEncoded
    @POST("correos/enviar")
    Call<RespuestaMail> setMail(
            @Field("nombre") String nombre,
            @Field("asunto") String asunto,
            @Field("mensaje") String mensaje,
            @Field("seccion") int seccion,
            @Field("mail") String mail,
            @Field("telefono") String telefono
    );

    // MULTIPART
    @Multipart
    @POST("tickets/guardar")
    Call<RespuestaTicket> setTicket(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part file
    );


}
