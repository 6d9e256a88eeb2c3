/*
 * Adapts the HTTP core handler callback to a simpler serve(params, builder) call. It wraps the
 * request and response, calls the onRequest hook, fills params according to the method, and hands
 * off to serve. GET reads query parameters from the URI, and POST reads form fields from the
 * entity or walks a multipart body part by part. Other methods reach serve with nothing added.
 * Subclasses implement serve and may override createPartStream to receive file parts, and any
 * exception escaping the flow sets status 500.
 */
package com.prirofen.http.server2;

import com.prirofen.http.server.MultipartReader;
import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.RequestLine;
import org.apache.http.impl.client.EntityEnclosingRequestWrapper;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public abstract class BaseRequestHandler implements HttpRequestHandler {
	
	// Hook invoked before the request is dispatched by method
	public void onRequest(RequestParams params, ResponseBuilder builder){
		
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) {
		HttpRequest requestTemp = request;
		try {
			RequestLine requestLine = requestTemp.getRequestLine();
			String method = requestLine.getMethod();
			RequestParams params = new RequestParams(request);
			ResponseBuilder builder = new ResponseBuilder(response);
			// onRequest runs before any parameters are added, so it sees only what the
			// RequestParams constructor took from the request.
			onRequest(params,builder);
			if ("GET".equalsIgnoreCase(method)) {
				params.setMatchedPath("GET");
				URI uri = URI.create(request.getRequestLine().getUri());
				params.addParamsFromUri(uri);
				serve(params, builder);
			} else if ("POST".equalsIgnoreCase(method)) {
				params.setMatchedPath("POST");
				HttpEntity entity = null;
				// The entity is found by testing the request's concrete type; a POST with no
				// entity never reaches serve.
				if(request instanceof BasicHttpEntityEnclosingRequest){
					entity = ((BasicHttpEntityEnclosingRequest)request).getEntity();
				}else if(request instanceof EntityEnclosingRequestWrapper){
					entity = ((EntityEnclosingRequestWrapper)request).getEntity();
				}else if(request instanceof HttpEntityEnclosingRequest){
					entity = ((HttpEntityEnclosingRequest)request).getEntity();
				}
				if(entity != null){
					String contentType = entity.getContentType() != null ? entity.getContentType().getValue() : null;
					// A type such as "multipart/form-data; boundary=xyz" goes to handleMultipart,
					// which calls serve itself.
					if(contentType!=null && contentType.startsWith("multipart")==true){
						handleMultipart(params, builder, entity);
					}else{
						params.addParamsFromEntity(entity);
						serve(params, builder);
					}
				}
			}else{
				params.setMatchedPath("UNKNOW");
				serve(params, builder);
			}
		} catch (Exception e) {
			// Exceptions are printed and the response status is set to an internal server error.
			e.printStackTrace();
			response.setStatusCode(HttpStatus.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	private void handleMultipart(RequestParams params, ResponseBuilder builder,HttpEntity entity){
		try {
			InputStream input = entity.getContent();
			// Uses the header's string form, but only the text after "boundary=" matters: the
			// substring starts 9 characters past the match, so "...; boundary=xyz" yields "xyz".
			String contentType =  entity.getContentType().toString();
			int boundaryIndex = contentType.indexOf("boundary=");
			if(boundaryIndex >= 0){
				String boundary = contentType.substring(boundaryIndex + 9);
				byte[] boundBytes = boundary.getBytes();
				MultipartReader reader = new MultipartReader(input,boundBytes);
				boolean hasNext = reader.skipPreamble();
				while(hasNext==true){
					String header = reader.readHeaders();
					// A part counts as a file when its headers contain filename=. With the default
					// createPartStream returning null, readBodyData is skipped for such parts.
					boolean isFile = (header != null && header.indexOf("filename=")!=-1);
					OutputStream output = null;
					if(isFile){
						output = createPartStream(header);
					}else{
						output = new ByteArrayOutputStream();
					}
					if(output != null){
						reader.readBodyData(output);
					}
					if(isFile == false){
						ByteArrayOutputStream out = (ByteArrayOutputStream)output;
						out.flush();
						out.close();
						// Takes the field name between name=" and the next quote. For name="title"
						// the start lies just past the 6-character prefix, giving "title".
						int nameStartIndex = header.indexOf("name=\"")+6;
						int nameEndIndex = header.indexOf("\"",nameStartIndex);
						String name = header.substring(nameStartIndex, nameEndIndex);
						String value = new String(out.toByteArray());
						params.putParam(name, value);
					}
					hasNext = reader.readBoundary();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// serve runs even when parsing fails part way, with whatever fields were stored until
			// then.
			serve(params, builder);
		}
	}
	
	/**
	 * Overriding this lets a subclass stream file parts into its own OutputStream; the default
	 * returns null.
	 */
	public OutputStream createPartStream(String header){
		return null;
	}
	
	public abstract void serve(RequestParams params, ResponseBuilder builder);

}
