//! Part of the stand-in (see lib.rs): X.509 certificates, signed through a caller's
//! SignatureCreator.

use std::ffi::c_void;
use std::ptr::null_mut;
use std::sync::atomic::{AtomicPtr, Ordering};

use openssl::asn1::Asn1Time;
use openssl::bn::{BigNum, MsbOption};
use openssl::ec::EcKey;
use openssl::hash::MessageDigest;
use openssl::nid::Nid;
use openssl::pkey::{Id, PKey, Public};
use openssl::x509::{X509NameBuilder, X509NameRef, X509};

use crate::keys::{coords, es256_sig, from_coords, p256};
use crate::*;

/// One DER element of `der`: its tag, the whole element, its content, and what follows it.
pub fn tlv(der: &[u8]) -> Res<(u8, &[u8], &[u8], &[u8])> {
    let short = || Error::from("truncated DER");
    let (&tag, rest) = der.split_first().ok_or_else(short)?;
    let (&first, rest) = rest.split_first().ok_or_else(short)?;
    let (len, header) = if first < 0x80 {
        (first as usize, 2)
    } else {
        let n = (first & 0x7f) as usize;
        if n == 0 || n > 4 || rest.len() < n {
            return Err(short());
        }
        (rest[..n].iter().fold(0, |acc, &b| acc << 8 | b as usize), 2 + n)
    };
    if der.len() < header + len {
        return Err(short());
    }
    Ok((tag, &der[..header + len], &der[header..header + len], &der[header + len..]))
}

fn der(tag: u8, content: &[u8]) -> Vec<u8> {
    let mut out = vec![tag];
    if content.len() < 0x80 {
        out.push(content.len() as u8);
    } else {
        let len = content.len().to_be_bytes();
        let skip = len.iter().take_while(|&&b| b == 0).count();
        out.push(0x80 | (len.len() - skip) as u8);
        out.extend(&len[skip..]);
    }
    out.extend(content);
    out
}

fn oid_text(oid: &[u8]) -> String {
    let mut arcs = Vec::new();
    let mut v = 0u64;
    for &b in oid {
        v = v << 7 | (b & 0x7f) as u64;
        if b & 0x80 == 0 {
            if arcs.is_empty() {
                let first = (v / 40).min(2);
                arcs.push(first);
                arcs.push(v - first * 40);
            } else {
                arcs.push(v);
            }
            v = 0;
        }
    }
    arcs.iter().map(u64::to_string).collect::<Vec<_>>().join(".")
}

fn hex(bytes: &[u8]) -> String {
    bytes.iter().map(|b| format!("{:02X}", b)).collect()
}

/// The key identifier of the authority key identifier extension (2.5.29.35), if any.
fn authority_key_id(mut tbs: &[u8]) -> Res<Option<String>> {
    while !tbs.is_empty() {
        let (tag, _, content, rest) = tlv(tbs)?;
        tbs = rest;
        if tag != 0xa3 {
            continue;
        }
        let (_, _, mut extensions, _) = tlv(content)?;
        while !extensions.is_empty() {
            let (_, _, extension, rest) = tlv(extensions)?;
            extensions = rest;
            let (_, _, oid, mut fields) = tlv(extension)?;
            if oid != [0x55, 0x1d, 0x23] {
                continue;
            }
            while !fields.is_empty() {
                let (tag, _, value, rest) = tlv(fields)?;
                fields = rest;
                if tag == 0x04 {
                    let (_, _, mut aki, _) = tlv(value)?;
                    while !aki.is_empty() {
                        let (tag, _, id, rest) = tlv(aki)?;
                        aki = rest;
                        if tag == 0x80 {
                            return Ok(Some(hex(id)));
                        }
                    }
                }
            }
        }
    }
    Ok(None)
}

/// Short names, most specific first: `CN=Leaf,O=Example,C=CH`.
fn name_text(name: &X509NameRef) -> Res<String> {
    let mut parts = Vec::new();
    for entry in name.entries() {
        parts.push(format!("{}={}", entry.object().nid().short_name()?, &*entry.data().as_utf8()?));
    }
    parts.reverse();
    Ok(parts.join(","))
}

/// An `X509PublicKey`: tag 1 P256 (base64url x, y), tag 2 Other (DER SubjectPublicKeyInfo).
pub fn write_public_key(out: &mut Vec<u8>, key: &PKey<Public>) -> Res<()> {
    if key.id() == Id::EC {
        let ec = key.ec_key()?;
        if ec.group().curve_name() == Some(Nid::X9_62_PRIME256V1) {
            let (x, y) = coords(&ec)?;
            out.i32(1).string(&b64url(&x)).string(&b64url(&y));
            return Ok(());
        }
    }
    out.i32(2).bytes(&key.public_key_to_der()?);
    Ok(())
}

pub fn read_public_key(r: &mut Rd) -> Res<PKey<Public>> {
    match r.i32()? {
        1 => {
            let (x, y) = (from_b64url(&r.string()?)?, from_b64url(&r.string()?)?);
            Ok(PKey::from_ec_key(from_coords(&x, &y)?)?)
        }
        2 => Ok(PKey::public_key_from_der(&r.bytes()?)?),
        tag => Err(format!("invalid X509PublicKey {}", tag).into()),
    }
}

/// Writes the `X509Certificate` record of one DER certificate.
pub fn write_certificate(out: &mut Vec<u8>, der: &[u8]) -> Res<()> {
    let cert = X509::from_der(der)?;
    let (_, _, content, _) = tlv(der)?;
    let (_, _, tbs, rest) = tlv(content)?;
    let (_, _, algorithm, _) = tlv(rest)?;
    let (_, _, oid, _) = tlv(algorithm)?;
    out.string(&cert.serial_number().to_bn()?.to_hex_str()?);
    out.string(&name_text(cert.subject_name())?);
    match authority_key_id(tbs)? {
        Some(id) => out.i8(1).string(&id),
        None => out.i8(0),
    };
    write_public_key(out, &cert.public_key()?)?;
    out.string(&oid_text(oid));
    let mut san = Vec::new();
    for name in cert.subject_alt_names().iter().flatten() {
        if let Some(dns) = name.dnsname() {
            san.push((1, dns.to_string()));
        } else if let Some(uri) = name.uri() {
            san.push((2, uri.to_string()));
        }
    }
    out.i32(san.len() as i32);
    for (tag, value) in san {
        out.i32(tag).string(&value);
    }
    out.bytes(der);
    out.string(&name_text(cert.issuer_name())?);
    Ok(())
}

/// Writes the records of DER certificates as a sequence.
pub fn write_certificates(out: &mut Vec<u8>, ders: &[Vec<u8>]) -> Res<()> {
    out.i32(ders.len() as i32);
    for der in ders {
        write_certificate(out, der)?;
    }
    Ok(())
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_extract_certs(buf: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let bytes = arg_bytes(buf)?;
        let (mut rest, mut ders) = (&bytes[..], Vec::new());
        while !rest.is_empty() {
            let (_, cert, _, next) = tlv(rest)?;
            ders.push(cert.to_vec());
            rest = next;
        }
        let mut out = Vec::new();
        write_certificates(&mut out, &ders)?;
        Ok(RustBuffer::from_vec(out))
    })
}

/// Subject, DER and issuer of an `X509Certificate` record; the other fields are skipped.
fn read_certificate(r: &mut Rd) -> Res<(String, Vec<u8>, String)> {
    r.string()?;
    let subject = r.string()?;
    r.opt_string()?;
    if r.i32()? == 1 {
        r.string()?;
        r.string()?;
    } else {
        r.bytes()?;
    }
    r.string()?;
    for _ in 0..r.i32()? {
        r.i32()?;
        r.string()?;
    }
    Ok((subject, r.bytes()?, r.string()?))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_verify_chain(certs: RustBuffer, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let bytes = certs.into_vec();
        let mut r = Rd(&bytes);
        let mut chain = Vec::new();
        for _ in 0..r.i32()? {
            let (subject, der, issuer) = read_certificate(&mut r)?;
            match X509::from_der(&der) {
                Ok(cert) => chain.push((subject, cert, issuer)),
                Err(_) => return Ok(0),
            }
        }
        let last = match chain.last() {
            Some(last) => last,
            None => return Ok(0),
        };
        let signed_by = |cert: &X509, next: &X509| next.public_key().and_then(|key| cert.verify(&key)).unwrap_or(false);
        for pair in chain.windows(2) {
            let ((_, cert, issuer), (subject, next, _)) = (&pair[0], &pair[1]);
            if issuer != subject || !signed_by(cert, next) {
                return Ok(0);
            }
        }
        let (subject, cert, issuer) = last;
        Ok((issuer != subject || signed_by(cert, cert)) as i8)
    })
}

/// The vtable that Kotlin registers for the SignatureCreators it implements.
#[repr(C)]
pub struct SignatureCreatorVTable {
    alg: extern "C" fn(u64, *mut RustBuffer, *mut RustCallStatus),
    sign: extern "C" fn(u64, RustBuffer, *mut RustBuffer, *mut RustCallStatus),
    free: extern "C" fn(u64),
}

static VTABLE: AtomicPtr<SignatureCreatorVTable> = AtomicPtr::new(null_mut());

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_init_callback_vtable_signaturecreator(vtable: *const SignatureCreatorVTable) {
    VTABLE.store(vtable as *mut _, Ordering::SeqCst);
}

/// A Kotlin SignatureCreator, known by its handle; the handle is freed when this is dropped.
struct ForeignSigner {
    handle: u64,
    vtable: &'static SignatureCreatorVTable,
}

fn returned(out: RustBuffer, status: RustCallStatus) -> Option<Vec<u8>> {
    if status.code != 0 {
        drop(status.error_buf.into_vec());
        return None;
    }
    Some(out.into_vec())
}

impl ForeignSigner {
    fn alg(&self) -> Option<String> {
        let (mut out, mut status) = (RustBuffer::empty(), RustCallStatus { code: 0, error_buf: RustBuffer::empty() });
        (self.vtable.alg)(self.handle, &mut out, &mut status);
        String::from_utf8(returned(out, status)?).ok()
    }

    fn sign(&self, bytes: &[u8]) -> Option<Vec<u8>> {
        let (mut out, mut status) = (RustBuffer::empty(), RustCallStatus { code: 0, error_buf: RustBuffer::empty() });
        (self.vtable.sign)(self.handle, ret_bytes(bytes), &mut out, &mut status);
        Rd(&returned(out, status)?).bytes().ok()
    }
}

impl Drop for ForeignSigner {
    fn drop(&mut self) {
        (self.vtable.free)(self.handle);
    }
}

/// A `SubjectIdentifier` record as an X.509 name.
fn read_name(r: &mut Rd) -> Res<openssl::x509::X509Name> {
    let mut name = X509NameBuilder::new()?;
    for field in ["C", "ST", "O", "L"] {
        if let Some(value) = r.opt_string()? {
            name.append_entry_by_text(field, &value)?;
        }
    }
    name.append_entry_by_text("CN", &r.string()?)?;
    Ok(name.build())
}

fn create_cert(data: &[u8], key: &PKey<Public>, signer: &ForeignSigner) -> Res<Option<Vec<u8>>> {
    let mut r = Rd(data);
    let (subject, issuer) = (read_name(&mut r)?, read_name(&mut r)?);
    let (not_before, not_after) = (r.i64()?, r.i64()?);
    let alg = match signer.alg() {
        Some(alg) => alg,
        None => return Ok(None),
    };
    // The TBSCertificate is laid out by openssl under a throwaway key of the same algorithm;
    // only its bytes are kept, and the caller's signer signs them.
    let (throwaway, digest) = match alg.as_str() {
        "ES256" => (PKey::from_ec_key(EcKey::generate(&p256())?)?, MessageDigest::sha256()),
        "EdDSA" => (PKey::generate_ed25519()?, MessageDigest::null()),
        _ => return Ok(None),
    };
    let mut serial = BigNum::new()?;
    serial.rand(127, MsbOption::MAYBE_ZERO, false)?;
    let mut builder = X509::builder()?;
    builder.set_version(2)?;
    builder.set_serial_number(&*serial.to_asn1_integer()?)?;
    builder.set_subject_name(&subject)?;
    builder.set_issuer_name(&issuer)?;
    builder.set_pubkey(key)?;
    builder.set_not_before(&*Asn1Time::from_unix(not_before as _)?)?;
    builder.set_not_after(&*Asn1Time::from_unix(not_after as _)?)?;
    builder.sign(&throwaway, digest)?;
    let laid_out = builder.build().to_der()?;
    let (_, _, content, _) = tlv(&laid_out)?;
    let (_, tbs, _, rest) = tlv(content)?;
    let (_, algorithm, _, _) = tlv(rest)?;
    let mut signature = match signer.sign(tbs) {
        Some(signature) => signature,
        None => return Ok(None),
    };
    if alg == "ES256" && signature.len() == 64 {
        signature = es256_sig(&signature)?.to_der()?;
    }
    let mut bits = vec![0u8];
    bits.extend(signature);
    let mut body = [tbs, algorithm].concat();
    body.extend(der(0x03, &bits));
    Ok(Some(der(0x30, &body)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_create_cert(certificate_data: RustBuffer, pubkey: RustBuffer, signer: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let vtable = unsafe { VTABLE.load(Ordering::SeqCst).as_ref() }.ok_or("no SignatureCreator vtable registered")?;
        let signer = ForeignSigner { handle: signer as u64, vtable };
        let key = read_public_key(&mut Rd(&pubkey.into_vec()))?;
        Ok(ret_opt_bytes(create_cert(&certificate_data.into_vec(), &key, &signer)?))
    })
}
