//! Part of the stand-in (see lib.rs): compact JWT/JWS checks (ES256 with an EC P-256 JWK, EdDSA
//! with an OKP Ed25519 JWK) and DID verification documents.

use openssl::pkey::{Id, PKey, Public};
use openssl::x509::X509;
use serde_json::{json, Map, Value};

use crate::keys::{es256_verify, from_coords};
use crate::x509::{read_public_key, write_certificates};
use crate::*;

/// A `Value` of `uniffi.heidi_util_rust`: tags 1 null, 2 boolean, 3 number, 4 string, 5 array,
/// 6 object.
fn read_value(r: &mut Rd) -> Res<Value> {
    Ok(match r.i32()? {
        1 => Value::Null,
        2 => Value::Bool(r.i8()? != 0),
        3 => json!(r.f64()?),
        4 => Value::String(r.string()?),
        5 => Value::Array((0..r.i32()?).map(|_| read_value(r)).collect::<Res<_>>()?),
        6 => {
            let mut map = Map::new();
            for _ in 0..r.i32()? {
                map.insert(r.string()?, read_value(r)?);
            }
            Value::Object(map)
        }
        tag => return Err(format!("invalid Value {}", tag).into()),
    })
}

fn write_value(out: &mut Vec<u8>, value: &Value) {
    match value {
        Value::Null => drop(out.i32(1)),
        Value::Bool(b) => drop(out.i32(2).i8(*b as i8)),
        Value::Number(n) => out.i32(3).extend(n.as_f64().unwrap_or(0.0).to_be_bytes()),
        Value::String(s) => drop(out.i32(4).string(s)),
        Value::Array(items) => {
            out.i32(5).i32(items.len() as i32);
            items.iter().for_each(|item| write_value(out, item));
        }
        Value::Object(map) => {
            out.i32(6).i32(map.len() as i32);
            for (key, item) in map {
                out.string(key);
                write_value(out, item);
            }
        }
    }
}

fn arg_value(buf: RustBuffer) -> Res<Value> {
    read_value(&mut Rd(&buf.into_vec()))
}

/// A JWK as a key: EC P-256 (`x`, `y`) or OKP Ed25519 (`x`).
fn jwk_key(jwk: &Value) -> Option<PKey<Public>> {
    let coordinate = |name: &str| from_b64url(jwk[name].as_str()?).ok();
    match (jwk["kty"].as_str()?, jwk["crv"].as_str()?) {
        ("EC", "P-256") => PKey::from_ec_key(from_coords(&coordinate("x")?, &coordinate("y")?).ok()?).ok(),
        ("OKP", "Ed25519") => PKey::public_key_from_raw_bytes(&coordinate("x")?, Id::ED25519).ok(),
        _ => None,
    }
}

fn verify(alg: &str, key: &PKey<Public>, signature: &[u8], input: &[u8]) -> bool {
    match (alg, key.id()) {
        ("ES256", Id::EC) => key.ec_key().map(|ec| es256_verify(&ec, signature, input)).unwrap_or(false),
        ("EdDSA", Id::ED25519) => ed25519_verify(key, input, signature),
        _ => false,
    }
}

/// A compact JWS: its header and payload as JSON, and its signature checked on demand.
struct Jwt<'a> {
    segments: Vec<&'a str>,
    header: Value,
    payload: Value,
}

fn json_segment(segment: &str) -> Option<(String, Value)> {
    let text = String::from_utf8(from_b64url(segment).ok()?).ok()?;
    let value = serde_json::from_str(&text).ok()?;
    Some((text, value))
}

impl<'a> Jwt<'a> {
    fn parse(jwt: &'a str) -> Option<Self> {
        let segments: Vec<&str> = jwt.split('.').collect();
        if segments.len() != 3 {
            return None;
        }
        let (header, payload) = (json_segment(segments[0])?.1, json_segment(segments[1])?.1);
        Some(Jwt { segments, header, payload })
    }

    fn verify(&self, key: &PKey<Public>) -> bool {
        let input = format!("{}.{}", self.segments[0], self.segments[1]);
        let signature = from_b64url(self.segments[2]).unwrap_or_default();
        verify(self.header["alg"].as_str().unwrap_or_default(), key, &signature, input.as_bytes())
    }

    fn x5c(&self) -> Option<Vec<Vec<u8>>> {
        let chain = self.header["x5c"].as_array()?;
        chain.iter().map(|c| base64::decode(c.as_str()?).ok()).collect()
    }

    /// The header `jwk`, else the key of the first `x5c` certificate.
    fn header_key(&self) -> Option<PKey<Public>> {
        if self.header.get("jwk").is_some() {
            return jwk_key(&self.header["jwk"]);
        }
        X509::from_der(self.x5c()?.first()?).ok()?.public_key().ok()
    }

    fn verify_with_header_key(&self) -> bool {
        self.header_key().map_or(false, |key| self.verify(&key))
    }

    fn typ(&self) -> Option<&str> {
        self.header["typ"].as_str()
    }
}

fn check(status: *mut RustCallStatus, f: impl FnOnce() -> Res<bool>) -> i8 {
    call(status, || Ok(f()? as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_header(jwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let jwt = arg_string(jwt)?;
        Ok(ret_opt_string(Jwt::parse(&jwt).and_then(|t| json_segment(t.segments[0])).map(|h| h.0)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_payload(jwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let jwt = arg_string(jwt)?;
        Ok(ret_opt_string(Jwt::parse(&jwt).and_then(|t| json_segment(t.segments[1])).map(|p| p.0)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_get_kid_from_jwt(jwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let jwt = arg_string(jwt)?;
        Ok(ret_opt_string(Jwt::parse(&jwt).and_then(|t| t.header["kid"].as_str().map(str::to_string))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_get_x509_from_jwt(jwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let jwt = arg_string(jwt)?;
        let mut out = Vec::new();
        match Jwt::parse(&jwt).and_then(|t| t.x5c()) {
            Some(chain) => write_certificates(out.i8(1), &chain)?,
            None => drop(out.i8(0)),
        }
        Ok(RustBuffer::from_vec(out))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(jwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let jwt = arg_string(jwt)?;
        let verified = Jwt::parse(&jwt).filter(Jwt::verify_with_header_key);
        Ok(ret_opt_string(verified.and_then(|t| json_segment(t.segments[1])).map(|p| p.0)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_jwt_signature(jwt: RustBuffer, jwt_type: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (jwt, jwt_type) = (arg_string(jwt)?, arg_string(jwt_type)?);
        Ok(Jwt::parse(&jwt).map_or(false, |t| t.typ() == Some(&jwt_type) && t.verify_with_header_key()))
    })
}

fn verify_with_jwk(jwt: &str, jwk: &Value) -> bool {
    match (Jwt::parse(jwt), jwk_key(jwk)) {
        (Some(jwt), Some(key)) => jwt.verify(&key),
        _ => false,
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_jwk(jwt: RustBuffer, jwk: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || Ok(verify_with_jwk(&arg_string(jwt)?, &arg_value(jwk)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_kb_jwt_with_jwk(kb_jwt: RustBuffer, jwk: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (jwt, jwk) = (arg_string(kb_jwt)?, arg_value(jwk)?);
        Ok(Jwt::parse(&jwt).map_or(false, |t| t.typ() == Some("kb+jwt")) && verify_with_jwk(&jwt, &jwk))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_pub_key(jwt: RustBuffer, pub_key: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let jwt = arg_string(jwt)?;
        let key = read_public_key(&mut Rd(&pub_key.into_vec())).ok();
        Ok(matches!((Jwt::parse(&jwt), key), (Some(jwt), Some(key)) if jwt.verify(&key)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_detached_jws_with_jwk(header_b64: RustBuffer, signature_b64: RustBuffer, payload: RustBuffer, jwk: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (header_b64, signature_b64) = (arg_string(header_b64)?, arg_string(signature_b64)?);
        let input = format!("{}.{}", header_b64, b64url(arg_string(payload)?.as_bytes()));
        let alg = json_segment(&header_b64).and_then(|h| h.1["alg"].as_str().map(str::to_string));
        let signature = from_b64url(&signature_b64).unwrap_or_default();
        Ok(match (alg, jwk_key(&arg_value(jwk)?)) {
            (Some(alg), Some(key)) => verify(&alg, &key, &signature, input.as_bytes()),
            _ => false,
        })
    })
}

/// A verification method of a DID document: id, controller, type and public key JWK.
type Method = (String, String, String, Value);

fn did_methods(doc: &Value) -> Option<Vec<Method>> {
    let text = |m: &Value, name: &str| m[name].as_str().unwrap_or_default().to_string();
    let methods = doc.as_object()?.get("verificationMethod")?.as_array()?;
    let with_jwk = methods.iter().filter(|m| m.get("publicKeyJwk").is_some());
    Some(with_jwk.map(|m| (text(m, "id"), text(m, "controller"), text(m, "type"), m["publicKeyJwk"].clone())).collect())
}

fn read_methods(buf: RustBuffer) -> Res<Vec<Method>> {
    let bytes = buf.into_vec();
    let mut r = Rd(&bytes);
    (0..r.i32()?).map(|_| Ok((r.string()?, r.string()?, r.string()?, read_value(&mut r)?))).collect()
}

/// Tries the methods that the header `kid` names (all of them without a `kid`).
fn verify_with_methods(jwt: &Jwt, methods: &[Method], validate_aud: bool) -> bool {
    let kid = jwt.header["kid"].as_str();
    let named = |id: &str| match kid {
        None => true,
        Some(kid) if kid.starts_with('#') => id.ends_with(kid),
        Some(kid) => id == kid,
    };
    let aud = &jwt.payload["aud"];
    let has_aud = aud.as_str().map_or(false, |a| !a.is_empty()) || aud.as_array().map_or(false, |a| !a.is_empty());
    (!validate_aud || has_aud)
        && methods.iter().filter(|m| named(&m.0)).any(|m| jwk_key(&m.3).map_or(false, |key| jwt.verify(&key)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_parse_did_verification_document(doc: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut out = Vec::new();
        match did_methods(&arg_value(doc)?) {
            Some(methods) => {
                out.i8(1).i32(methods.len() as i32);
                for (id, controller, ty, jwk) in methods {
                    out.string(&id).string(&controller).string(&ty);
                    write_value(&mut out, &jwk);
                }
            }
            None => drop(out.i8(0)),
        }
        Ok(RustBuffer::from_vec(out))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did_document(jwt: RustBuffer, doc: RustBuffer, validate_aud: i8, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (jwt, methods) = (arg_string(jwt)?, read_methods(doc)?);
        Ok(Jwt::parse(&jwt).map_or(false, |t| verify_with_methods(&t, &methods, validate_aud != 0)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did(jwt: RustBuffer, did: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (jwt, methods) = (arg_string(jwt)?, did_methods(&arg_value(did)?));
        Ok(matches!((Jwt::parse(&jwt), methods), (Some(t), Some(m)) if verify_with_methods(&t, &m, false)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_validate_sd_jwt_with_did_document(sd_jwt_original_jwt: RustBuffer, doc: RustBuffer, vc_type: RustBuffer, status: *mut RustCallStatus) -> i8 {
    check(status, || {
        let (sd_jwt, methods, vc_type) = (arg_string(sd_jwt_original_jwt)?, read_methods(doc)?, arg_string(vc_type)?);
        let issuer_signed = sd_jwt.split('~').next().unwrap_or_default();
        Ok(Jwt::parse(issuer_signed)
            .map_or(false, |t| t.payload["vct"].as_str() == Some(&vc_type) && verify_with_methods(&t, &methods, false)))
    })
}
